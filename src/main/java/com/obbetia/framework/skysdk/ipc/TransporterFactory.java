/*
 * Always returns the one shared IpcTransporter and sets its id to the argument, so the last
 * caller's id is the one that stays.
 */
package com.obbetia.framework.skysdk.ipc;

public class TransporterFactory {
	public static Transporter getTransporter(int transporterID){
		Transporter t = IpcTransporter.getInstance();
		t.setTransporterID(transporterID);
		return t;
	}
}
