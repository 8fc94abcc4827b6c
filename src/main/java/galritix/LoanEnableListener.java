package galritix;

/**
 * Outcomes of turning deferred pay on; success carries a long value from the server.
 */
public abstract interface LoanEnableListener
{
  public abstract void onError(String paramString1, String paramString2);

  public abstract void onExpired();

  public abstract void onFailed(String paramString1, String paramString2);

  public abstract void onSuccess(long paramLong);
}
