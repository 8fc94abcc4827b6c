/*
 * Outcomes of a loan-cancel request, passed on by CancelLoanCallback3 after the loading dialog
 * closes.
 */
package galritix;

public abstract interface LoanCancelListener
{
  public abstract void onError(String errorCode, String errorMsg);

  public abstract void onExpired();

  public abstract void onFailed(String errorCode, String errorMsg);

  public abstract void onSuccess();
}
