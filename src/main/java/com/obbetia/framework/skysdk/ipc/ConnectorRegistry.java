package com.obbetia.framework.skysdk.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Holds the application context and the system's IPC service once it is bound; on binding, the
 * transporter's receiver is handed to the service, which sends its commands and replies there.
 */
public class ConnectorRegistry {
	public static final String SERVICE_ACTION = "com.obbetia.tianci.ipcservice";
	public static final String SERVICE_PACKAGE = "com.obbetia.tianci";

	public static Context appContext;
	private static IPCService ipcService;

	/** The system's IPC service; in its own process it is called through transactions by these codes. */
	public interface IPCService extends IInterface {
		String DESCRIPTOR = "com.obbetia.framework.skysdk.ipc.IPCService";
		int TRANSACTION_SEND = IBinder.FIRST_CALL_TRANSACTION;
		int TRANSACTION_SET_RECEIVER = IBinder.FIRST_CALL_TRANSACTION + 1;

		void send(int targetId, byte[] cmdheader, byte[] cmdbody) throws RemoteException;

		void setReceiver(IBinder receiver) throws RemoteException;
	}

	public static IPCService getIPCService() {
		return ipcService;
	}

	/** Binds the IPC service unless it is bound already, then runs onConnected. */
	public static void connect(Context context, final Runnable onConnected) {
		appContext = context.getApplicationContext();
		if (ipcService != null) {
			onConnected.run();
			return;
		}
		Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
		appContext.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				ipcService = binder == null ? null : (IPCService) binder.queryLocalInterface(IPCService.DESCRIPTOR);
				if (ipcService == null && binder != null) {
					ipcService = new RemoteIPCService(binder);
				}
				if (ipcService == null) {
					return;
				}
				try {
					ipcService.setReceiver(IpcTransporter.getInstance().getIPCReceiver());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				onConnected.run();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				ipcService = null;
			}
		}, Context.BIND_AUTO_CREATE);
	}

	/** The IPC service in another process: each call goes over its binder as one transaction. */
	private static class RemoteIPCService implements IPCService {
		private final IBinder remote;

		RemoteIPCService(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		@Override
		public void send(int targetId, byte[] cmdheader, byte[] cmdbody) throws RemoteException {
			Parcel data = Parcel.obtain();
			data.writeInt(targetId);
			data.writeByteArray(cmdheader);
			data.writeByteArray(cmdbody);
			transact(TRANSACTION_SEND, data);
		}

		@Override
		public void setReceiver(IBinder receiver) throws RemoteException {
			Parcel data = Parcel.obtain();
			data.writeStrongBinder(receiver);
			transact(TRANSACTION_SET_RECEIVER, data);
		}

		private void transact(int code, Parcel data) throws RemoteException {
			try {
				remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
			} finally {
				data.recycle();
			}
		}
	}
}
