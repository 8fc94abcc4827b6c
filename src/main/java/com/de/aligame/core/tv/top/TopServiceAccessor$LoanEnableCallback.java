/*
 * Listener passed to enableLoan; gets an enabled flag and a numeric credit limit.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$LoanEnableCallback extends TopServiceAccessor$BaseCallback {
    void onLoanEnabled(boolean isEnabled, long creditLimit);
}
