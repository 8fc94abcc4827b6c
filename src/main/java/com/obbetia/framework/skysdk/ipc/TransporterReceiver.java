/*
 * Binder-side callbacks that pass commands from the IPC stub to the handler stored in the
 * IpcTransporter.
 */
package com.obbetia.framework.skysdk.ipc;

import com.obbetia.framework.skysdk.schema.CmdCodec;
import com.obbetia.framework.skysdk.schema.RawPacket;

public class TransporterReceiver extends CmdReceiverStub {
	final IpcTransporter transporter;

	public TransporterReceiver(IpcTransporter transporter) {
		this.transporter = transporter;
	}

	@Override
	public void onCommand(int sourceId, byte[] cmdheader, byte[] cmdbody)
	{
		if (transporter.receiver != null){
			transporter.receiver.handle(sourceId,cmdheader,cmdbody);
		}
	}

	@Override
	public byte[] onCommandWithReply(int sourceId, byte[] cmdheader,
			byte[] cmdbody) {
		// The handler's reply packet is encoded with CmdCodec. With no handler or a null packet
		// the caller gets an empty array, never null.
		if (transporter.receiver != null){
			RawPacket p = transporter.receiver.request(sourceId,
					cmdheader, cmdbody);
			if (p != null)
				return CmdCodec.encode(p);
		}
		return new byte[0];
	}

	/**
	 * Writes the transporter's field directly, so a handler set here also receives broadcast
	 * commands.
	 */
	public void setReceiver(MessageHandler handler) 
	{
		transporter.receiver = handler;
	}
}
