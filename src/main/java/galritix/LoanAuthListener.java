/*
 * Outcomes of the auth-code flow. Check results come from CheckAuthCallback and send results from
 * SendAuthCallback. There is no send-success method, because a sent code opens the code view
 * instead.
 */
package galritix;

public abstract interface LoanAuthListener
{
  public abstract void onCheckError(String errorCode, String errorMsg);

  public abstract void onCheckExpired();

  public abstract void onCheckFailed(String errorCode, String errorMsg);

  public abstract void onCheckSuccess();

  public abstract void onSendError(String errorCode, String errorMsg);

  public abstract void onSendExpired();

  public abstract void onSendFailed(String errorCode, String errorMsg);
}
