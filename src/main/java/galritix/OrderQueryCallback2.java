/*
 * Receives the answers to OrderPoller's periodic pay-order queries and turns them into handler
 * messages. A response code other than SUCCESS ends polling with 1002. On SUCCESS, the payment
 * status decides: PAYMENT_SUCCESS ends with 1001, INIT keeps polling, and any other status ends
 * with 1002, each final message carrying the response. Errors and auth expiry stop polling and
 * post 1003, except error code "-1", which retries.
 */
package galritix;

import android.os.Message;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.TvpayOrderQueryResponse$TopResultDo;
import com.de.aligame.core.tv.top.TopServiceAccessor$OrderQueryCallback;

class OrderQueryCallback2 implements TopServiceAccessor$OrderQueryCallback {
    OrderQueryCallback2(OrderPoller poller2) {
        this.poller = poller2;
    }

    final OrderPoller poller;


    @Override
    public void onOrderQueried(TvpayOrderQueryResponse$TopResultDo result) {
        String orderStatus = result.getCode();
            a_2.d("consume", "get consume result " + orderStatus);
            if (this.poller.handler != null) {
                if ("SUCCESS".equalsIgnoreCase(orderStatus)) {
                    String paymentStatus = result.getData().getStatus();
                    a_2.d("consume", "get consume payStatus " + paymentStatus);
                    if ("PAYMENT_SUCCESS".equalsIgnoreCase(paymentStatus)) {
                        this.poller.stopPolling();
                        Message msg = this.poller.handler.obtainMessage();
                        msg.what = 1001;
                        msg.obj = result;
                        msg.sendToTarget();
                        return;
                    } else if ("INIT".equalsIgnoreCase(paymentStatus)) { // 继续轮询
                    } else {
                        // This branch is reached for any status other than PAYMENT_SUCCESS and
                        // INIT. INIT instead falls through to the busy reset below; for example,
                        // INIT, INIT, PAYMENT_SUCCESS gives three queries and one 1001 message.
                        this.poller.stopPolling();
                        Message msg1 = this.poller.handler.obtainMessage();
                        msg1.what = 1002;
                        msg1.obj = result;
                        msg1.sendToTarget();
                        return;
                    }
                } else {
                    this.poller.stopPolling();
                    Message msg2 = this.poller.handler.obtainMessage();
                    msg2.what = 1002;
                    msg2.obj = result;
                    msg2.sendToTarget();
                    return;
                }
            }
            // This is also reached when the handler is null: nothing is posted and polling goes
            // on.
            this.poller.busy.set(false);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        a_2.d("consume", "get consume result " + errorCode + "  " + errorMessage);
        this.poller.busy.set(false);
        // Busy was cleared above, so "-1" leaves the timer running and the next tick retries.
        if (!errorCode.equals("-1")) {
            this.poller.stopPolling();
            Message msg = this.poller.handler.obtainMessage();
            msg.what = 1003;
            msg.sendToTarget();
        }
    }

    @Override
    public void onAuthExpire() {
        a_2.d("consume", "get consume result onAuthExpire");
        this.poller.busy.set(false);
        this.poller.stopPolling();
        Message msg = this.poller.handler.obtainMessage();
        msg.what = 1003;
        msg.sendToTarget();
    }
}
