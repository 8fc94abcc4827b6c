/*
 * Listener passed to getConsumePromotion; receives a CoinConsumeOrder for the given consume token.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.CoinConsumeOrder;

public interface TopServiceAccessor$PromotionCallback extends TopServiceAccessor$BaseCallback {
    void onPromotion(CoinConsumeOrder coinConsumeOrder);
}
