/*
 * startPurchase connects to the bus, then in the connect callback registers a receiver on the
 * transporter and dispatches a purchase Command to the pay service, with the caller's Bundle as
 * the body. The receiver is set before the dispatch, so a reply that comes back at once already
 * has a handler. Replies reach handle, which decodes the header, ignores any command other than
 * purchase, decodes the body as a Bundle and passes the status, order, product name and amount to
 * the callback.
 */
package com.example.lucas.playlibrary;

import android.app.Activity;
import android.os.Bundle;

import com.obbetia.framework.skysdk.ipc.ConnectorRegistry;
import com.obbetia.framework.skysdk.ipc.MessageHandler;
import com.obbetia.framework.skysdk.ipc.Transporter;
import com.obbetia.framework.skysdk.ipc.TransporterFactory;
import com.obbetia.framework.skysdk.schema.CmdCodec;
import com.obbetia.framework.skysdk.schema.Command;
import com.obbetia.framework.skysdk.schema.Priority;
import com.obbetia.framework.skysdk.schema.RawPacket;

/**
 * Pays through the system's pay service on the skysdk IPC bus: the purchase command carries the
 * Bundle {orderid, setProductName, setamount}; the reply carries the same with its "status",
 * 0 paid and 1 failed.
 */
public class CcPayHandler extends PayHandler {
    public static final String CMD_PURCHASE = "purchase";
    /** This app's and the pay service's ids on the bus. */
    static final int TRANSPORTER_ID = 1, PAY_SERVICE_ID = 2;

    private CcPayResultCallback callback;

    public void setOnResultCallBackListener(CcPayResultCallback callback) {
        this.callback = callback;
    }

    public void startPurchase(final Activity activity, final Bundle params) {
        ConnectorRegistry.connect(activity, new Runnable() {
            @Override
            public void run() {
                Transporter transporter = TransporterFactory.getTransporter(TRANSPORTER_ID);
                transporter.setReceiver(new MessageHandler() {
                    @Override
                    public void handle(int apid, byte[] cmdheader, byte[] cmdbody) {
                        // Other commands arriving on the same transporter are ignored, so only
                        // purchase replies reach the callback.
                        if (!CMD_PURCHASE.equals(CmdCodec.decode(cmdheader, Command.CREATOR).getCmd())) {
                            return;
                        }
                        Bundle reply = CmdCodec.decode(cmdbody, Bundle.CREATOR);
                        if (callback != null) {
                            // A reply without "status" counts as failed, since the default is 1. A
                            // missing "setamount" gives 0.0 and missing strings give null; the
                            // channel, phone and product info arguments are always passed as null.
                            callback.onPurchaseResult(reply.getInt("status", 1), reply.getString("orderid"),
                                    reply.getString("setProductName"), null, reply.getDouble("setamount"), null, null);
                        }
                    }

                    @Override
                    public RawPacket request(int apid, byte[] cmdheader, byte[] cmdbody) {
                        return null;
                    }
                });
                // Addressed from this app's package to ConnectorRegistry's service package, under
                // the purchase command name, at high priority.
                Command command = new Command(activity.getPackageName(), ConnectorRegistry.SERVICE_PACKAGE,
                        CMD_PURCHASE, Priority.HIGH, false, false);
                transporter.dispatch(PAY_SERVICE_ID, CmdCodec.encode(command), CmdCodec.encode(params));
            }
        });
    }
}
