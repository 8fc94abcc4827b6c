package galritix;

/**
 * Outcomes of turning deferred pay off.
 */
public abstract interface LoanCancelListener
{
  public abstract void onError(String paramString1, String paramString2);

  public abstract void onExpired();

  public abstract void onFailed(String paramString1, String paramString2);

  public abstract void onSuccess();
}
