/*
 * Listener passed to sendLoanCancel; receives three strings describing the cancellation.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$LoanCancelCallback extends TopServiceAccessor$BaseCallback {
    void onLoanCancelled(String loanCode, String loanId, String loanResult);
}
