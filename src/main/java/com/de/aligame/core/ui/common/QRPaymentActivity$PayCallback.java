/*
 * Callback through which QRPaymentActivity reports a payment result, a dismissal or completion.
 */
package com.de.aligame.core.ui.common;

public interface QRPaymentActivity$PayCallback {

    public void onResult(boolean payResult);

    public void onDismissed();

    public void onFinished();

}
