/*
 * Receives the answers to OrderPoller's periodic consume-order queries and turns them into handler
 * messages. A SUCCESS result stops polling, posts 1001 with the order and submits the QR-code
 * consume. FAIL stops polling and posts 1002. Any other result clears the busy flag so the next
 * two-second tick queries again. Errors stop polling with 1003, except error code "-1", which
 * keeps polling.
 */
package galritix;

import android.os.Message;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.tv.top.TopServiceAccessor$PayResultCallback;

class ConsumeOrderCallback2 implements TopServiceAccessor$PayResultCallback {
    ConsumeOrderCallback2(OrderPoller poller2) {
        this.poller = poller2;
    }

    final OrderPoller poller;

    @Override
    public void onPayQueried(CoinConsumeOrder order) {
        String orderStatus = order.getResult();
            a_2.d("consume", "get consume result " + orderStatus);
            if (this.poller.handler != null) {
                if ("SUCCESS".equalsIgnoreCase(orderStatus)) {
                    this.poller.stopPolling();
                    Message msg = this.poller.handler.obtainMessage();
                    msg.what = 1001;
                    msg.obj = order;
                    msg.sendToTarget();
                    this.poller.submitConsumeQr(this.poller.orderId);
                    return;
                } else if ("FAIL".equalsIgnoreCase(orderStatus)) {
                    this.poller.stopPolling();
                    Message msg1 = this.poller.handler.obtainMessage();
                    msg1.what = 1002;
                    msg1.obj = order;
                    msg1.sendToTarget();
                    return;
                }
            }
            // This is reached for a pending result or when no handler is set. Without this reset,
            // every later tick would see busy and skip its query.
            this.poller.busy.set(false);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        a_2.d("consume", "get consume result " + errorCode + "  " + errorMessage);
        this.poller.busy.set(false);
        // Busy is cleared first, so for "-1" the poller simply retries on the next tick. For other
        // codes, stopPolling sets busy again.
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
