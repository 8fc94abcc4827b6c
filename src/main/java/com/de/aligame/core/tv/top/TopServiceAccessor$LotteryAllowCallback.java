/*
 * Listener passed to queryIfAllowShowLottery; receives one allow flag.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$LotteryAllowCallback extends TopServiceAccessor$BaseCallback {
    void onLotteryAllowed(boolean isAllowed);
}
