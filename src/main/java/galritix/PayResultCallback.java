/*
 * Outcome callbacks for the payment and consume screens: success, a result string, an error code
 * with a message, or cancellation.
 */
package galritix;

public interface PayResultCallback {
    public void onSuccess();

    public void onResult(String result);

    public void onError(int errorCode, String message);

    public void onCancel();
}
