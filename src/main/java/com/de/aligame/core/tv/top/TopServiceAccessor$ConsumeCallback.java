/*
 * Listener passed to consumeCommon; onConsumed receives the resulting CoinConsumeOrder.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.CoinConsumeOrder;

public interface TopServiceAccessor$ConsumeCallback extends TopServiceAccessor$BaseCallback {
    void onConsumed(CoinConsumeOrder coinConsumeOrder);
}
