/*
 * Stand-in for the system's pay service on the skysdk IPC bus (a device's billing service, not
 * rebuilt), bound in-process and called directly or through its binder's transactions as from
 * another process: it decodes each purchase command and replies through the receiver
 * that the app handed it, with the purchase's order id, name and amount and the status unpaid (1),
 * or paid (0) once a test's own call setPaid marked the order paid.
 */
package ccpayservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.obbetia.framework.skysdk.ipc.CmdReceiverStub;
import com.obbetia.framework.skysdk.ipc.ConnectorRegistry;
import com.obbetia.framework.skysdk.schema.CmdCodec;
import com.obbetia.framework.skysdk.schema.Command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CcPayService extends Binder implements ConnectorRegistry.IPCService {
    /** The purchases received, as their Bundles. */
    public final List<Bundle> purchases = new ArrayList<>();
    private final Set<String> paidOrders = new HashSet<>();
    private IBinder receiver;

    public CcPayService() {
        attachInterface(this, DESCRIPTOR);
    }

    public void setPaid(String orderId) {
        paidOrders.add(orderId);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Calls from another process: the app's proxy when this service is not in its own. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_SEND) {
            send(data.readInt(), data.createByteArray(), data.createByteArray());
        } else if (code == TRANSACTION_SET_RECEIVER) {
            setReceiver(data.readStrongBinder());
        } else {
            return super.onTransact(code, data, reply, flags);
        }
        return true;
    }

    @Override
    public void setReceiver(IBinder receiver) {
        this.receiver = receiver;
    }

    @Override
    public void send(int targetId, byte[] cmdheader, byte[] cmdbody) throws RemoteException {
        Command command = CmdCodec.decode(cmdheader, Command.CREATOR);
        if (!"purchase".equals(command.getCmd()) || receiver == null) {
            return;
        }
        Bundle purchase = CmdCodec.decode(cmdbody, Bundle.CREATOR);
        purchases.add(purchase);
        Bundle reply = new Bundle(purchase);
        reply.putInt("status", paidOrders.contains(purchase.getString("orderid")) ? 0 : 1);
        Command answer = new Command(command.getTo(), command.getFrom(), command.getCmd(), command.getPriority(), false, false);
        Parcel data = Parcel.obtain();
        data.writeInt(targetId);
        data.writeByteArray(CmdCodec.encode(answer));
        data.writeByteArray(CmdCodec.encode(reply));
        receiver.transact(CmdReceiverStub.TRANSACTION_ON_COMMAND, data, null, IBinder.FLAG_ONEWAY);
        data.recycle();
    }
}
