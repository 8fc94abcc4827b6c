/*
 * Receives the result of the address check started by ConfirmReceiveClickListener and notifies the
 * hosting ConsumeActivity. An error and a check result, whether true or false, all send the same
 * message with what = 3, so the activity learns only that the check finished. Auth expiry sends
 * nothing.
 */
package galritix;

import android.os.Message;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.de.aligame.core.tv.top.TopServiceAccessor$UserAddrCheckCallback;

class ConsumeResultCallback2 implements TopServiceAccessor$UserAddrCheckCallback {

    final ConfirmReceiveClickListener parentListener;

    ConsumeResultCallback2(ConfirmReceiveClickListener parentListener1) {
        parentListener = parentListener1;
    }

    @Override
    public void onAuthExpire() {
        // 授权过期时不处理
    }

    @Override
    public void onError(String code, String msg) {
        // The root view's context is cast to ConsumeActivity, so the view must be hosted by one.
        ConsumeActivity activity = (ConsumeActivity) parentListener.parent.rootView.getContext();
        Message msg2 = new Message();
        msg2.what = 3;
        activity.sendMessage(msg2);
    }

    @Override
    public void onCheckResult(boolean rslt) {
        ConsumeActivity activity = (ConsumeActivity) parentListener.parent.rootView.getContext();
        Message msg2 = new Message();
        msg2.what = 3;
        activity.sendMessage(msg2);
    }
}
