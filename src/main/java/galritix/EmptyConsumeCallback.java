/*
 * Receives the result of the QR-code consume call that OrderPoller.submitConsumeQr sends after a
 * successful query, and ignores the consumed, error and auth-expired results alike.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.domain.CoinConsumeOrder;
import com.de.aligame.core.tv.top.TopServiceAccessor$ConsumeCallback;

class EmptyConsumeCallback implements TopServiceAccessor$ConsumeCallback {
    final OrderPoller poller;

    EmptyConsumeCallback(OrderPoller poller2) {
        this.poller = poller2;
    }

    @Override
    public void onConsumed(CoinConsumeOrder arg0) {
    }

    @Override
    public void onError(String arg0, String arg1) {
    }

    @Override
    public void onAuthExpire() {
    }
}
