/*
 * Delivers queued auth results to callbacks on the AccountService looper, routing by the bundle's
 * "what". 1000 calls onAuthResult and 1001 calls onAuthStatus. Any other value, including a
 * missing key read as 0, is dropped.
 */
package galritix;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {
    final AccountService service;

    ResultHandler(AccountService service, Looper looper){
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg2) {
        super.handleMessage(msg2);
        AuthCallback callback = (AuthCallback) msg2.obj;
        Bundle data = msg2.getData();

        // Messages without a callback or data are ignored.
        if (data != null && callback != null) {
            int ms = data.getInt("what");
            if (ms == 1000) {
                callback.onAuthResult(data.getInt("authorize_msg"), data.getString("authorize_code"), data.getBundle("other"));
            } else if (ms == 1001) {
                callback.onAuthStatus(data.getBoolean("status"));
            }
        }
    }
}
