/*
 * Turns each service broadcast into a handle call on the owning transporter's handler, reading the
 * source id and the header and body bytes from intent extras.
 */
package com.obbetia.framework.skysdk.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceBroadcastReceiver extends BroadcastReceiver 
{
	final IpcTransporter owner;

	ServiceBroadcastReceiver(IpcTransporter owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the source extra is reported with source -1.
		int sourceProcessId = intent.getIntExtra("source", -1);
		byte[] cmdheader=intent.getByteArrayExtra("cmdheader");
		byte[] cmdbody=intent.getByteArrayExtra("cmdbody");

		// A missing or empty header makes the broadcast be ignored. A missing body becomes an
		// empty array, as dispatch does on the sending side.
		if ((cmdheader != null) && (cmdheader.length > 0)) {
			if (cmdbody == null) {
				cmdbody = new byte[0];
			}
			if(this.owner.receiver!=null){
				this.owner.receiver.handle(sourceProcessId, cmdheader, cmdbody);
			}
		}
	}
}
