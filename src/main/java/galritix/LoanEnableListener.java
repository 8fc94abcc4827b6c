/*
 * Outcomes of an enable-loan request. onSuccess carries the credit limit passed in by
 * EnableLoanCallback.
 */
package galritix;

public abstract interface LoanEnableListener
{
  public abstract void onError(String errorCode, String errorMsg);

  public abstract void onExpired();

  public abstract void onFailed(String errorCode, String errorMsg);

  public abstract void onSuccess(long creditLimit);
}
