/*
 * Listener passed to chargeAndConsume; onCharged receives a CoinChargeOrder.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.CoinChargeOrder;

public interface TopServiceAccessor$ChargeCallback extends TopServiceAccessor$BaseCallback {
    void onCharged(CoinChargeOrder coinChargeOrder);
}
