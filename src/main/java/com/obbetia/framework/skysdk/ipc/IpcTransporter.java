/*
 * Sends header and body bytes to another process through the service that ConnectorRegistry
 * returns. Incoming commands arrive by two paths, binder callbacks into a TransporterReceiver and
 * a broadcast receiver, and both pass them to the MessageHandler kept in the inherited receiver
 * field. getInstance creates one shared instance on first use.
 */
package com.obbetia.framework.skysdk.ipc;

import android.content.IntentFilter;
import android.os.RemoteException;

public class IpcTransporter extends Transporter {
	private static IpcTransporter instance;
	
	private TransporterReceiver ipcReceiver;
	private static ServiceBroadcastReceiver broadcastReceiver = null; 
	
	public IpcTransporter()
	{
		ipcReceiver = new TransporterReceiver(this);
		// The broadcast receiver is static, so only the first construction registers it. It is
		// assigned before registration is tried, so a failed registration is printed and not
		// attempted again.
		if (broadcastReceiver == null)
		{
			broadcastReceiver = new ServiceBroadcastReceiver(this);
			try
			{
				ConnectorRegistry.appContext.registerReceiver(
						broadcastReceiver,
						new IntentFilter("com.obbetia.tianci.servicebroadcast"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static IpcTransporter getInstance() 
	{
		if (instance == null)
			instance = new IpcTransporter();
		
		return instance;
	}
	
	public CmdReceiverStub getIPCReceiver() 
	{
		return ipcReceiver;
	}
	
	@Override
	public void dispatch(int targetId, byte[] cmdheader, byte[] cmdBody)
	{
		// Without a bound service the packet is dropped with no error.
		if (ConnectorRegistry.getIPCService()!=null)
		{
			byte[] body;
			// A null body becomes an empty array, so the remote side never receives null.
			if (cmdBody != null) {
				body = cmdBody;
			} else {
				body = new byte[0];
			}
			
			try
			{
				ConnectorRegistry.getIPCService().send(targetId,
						cmdheader, body);
			}
			catch (RemoteException e)
			{	
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public int getTransportId()
	{
		return transporterId;
	}

	@Override
	public void setReceiver(MessageHandler handler)
	{
		// Writes the same field that the broadcast path reads, so one handler serves both incoming
		// paths.
		ipcReceiver.setReceiver(handler);
	}
}
