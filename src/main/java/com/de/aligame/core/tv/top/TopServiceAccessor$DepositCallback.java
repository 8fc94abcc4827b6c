/*
 * Listener passed to queryUserInfo; onDeposit receives the user's CoinUserDepositNew record.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.CoinUserDepositNew;

public interface TopServiceAccessor$DepositCallback extends TopServiceAccessor$BaseCallback {
    void onDeposit(CoinUserDepositNew coinUserDepositNew);
}
