/*
 * Receives startPay's authorization verdict through onAuthorized or onUnauthorized, plus a
 * completion notice.
 */
package galritix;

public interface PayStateCallback {
    public void onAuthorized();

    public void onUnauthorized();

    public void onComplete();

}
