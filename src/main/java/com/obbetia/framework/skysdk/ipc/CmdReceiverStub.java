package com.obbetia.framework.skysdk.ipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder through which the IPC service hands commands to this process: a call is the
 * source id, the header and the body; onCommandWithReply's answer goes back as bytes.
 */
public abstract class CmdReceiverStub extends Binder {
	/**
	 * These must match the codes the sending side uses: the first two user transaction codes.
	 */
	public static final int TRANSACTION_ON_COMMAND = FIRST_CALL_TRANSACTION;
	public static final int TRANSACTION_ON_COMMAND_WITH_REPLY = FIRST_CALL_TRANSACTION + 1;

	public abstract void onCommand(int sourceId, byte[] cmdheader, byte[] cmdbody);

	public abstract byte[] onCommandWithReply(int sourceId, byte[] cmdheader, byte[] cmdbody);

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Other codes, such as the system's interface query, go to Binder.
		if (code != TRANSACTION_ON_COMMAND && code != TRANSACTION_ON_COMMAND_WITH_REPLY) {
			return super.onTransact(code, data, reply, flags);
		}
		// Read in the writer's order: source id, then header, then body.
		int sourceId = data.readInt();
		byte[] cmdheader = data.createByteArray();
		byte[] cmdbody = data.createByteArray();
		if (code == TRANSACTION_ON_COMMAND) {
			onCommand(sourceId, cmdheader, cmdbody);
		} else {
			// A null answer is written as a null array, which reads back as null.
			reply.writeByteArray(onCommandWithReply(sourceId, cmdheader, cmdbody));
		}
		return true;
	}
}
