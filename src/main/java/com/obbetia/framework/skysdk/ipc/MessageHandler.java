/*
 * Callback for incoming commands: handle takes one-way messages, and request takes those that
 * return a reply packet.
 */
package com.obbetia.framework.skysdk.ipc;

import com.obbetia.framework.skysdk.schema.RawPacket;

public abstract interface MessageHandler {
	public void handle(int apid, byte[] cmdheader, byte[] cmdbody);

	public RawPacket request(int apid, byte[] cmdheader, byte[] cmdbody);
}
