/*
 * Base for transports: subclasses send with dispatch, while the id and the incoming handler are
 * stored here for subclasses to read.
 */
package com.obbetia.framework.skysdk.ipc;

public abstract class Transporter {
	public abstract void dispatch(int targetId, byte[] cmdheader, byte[] cmdbody);
	public void setReceiver(MessageHandler handler) {
		this.receiver = handler;
	}
	
	protected MessageHandler receiver;
	public void setTransporterID(int id)
	{
		transporterId = id;
	}
	
	public abstract int getTransportId();
	
	/**
	 * Stays -1 until setTransporterID is called.
	 */
	protected int transporterId = -1;
}
