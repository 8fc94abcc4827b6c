/*
 * Listener passed to queryPayResult, which sends without a session; receives a CoinConsumeOrder.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.CoinConsumeOrder;

public interface TopServiceAccessor$PayResultCallback extends TopServiceAccessor$BaseCallback {
    void onPayQueried(CoinConsumeOrder coinConsumeOrder);
}
