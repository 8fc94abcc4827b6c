package galritix;

import com.de.aligame.core.api.Listeners$IPayListener;

/**
 * Pays a store order by QR code: the code shows the order's payment URL, and the order is watched
 * until it is paid. The outcome reaches the listener.
 */
class PaymentTask implements PayResultCallback {
    private final String subject;
    private final int amount;
    private final String orderId;
    private final String paymentUrl;
    private final Listeners$IPayListener payListener;

    PaymentTask(String subject, int amount, String orderId, String paymentUrl, Listeners$IPayListener payListener) {
        this.subject = subject;
        this.amount = amount;
        this.orderId = orderId;
        this.paymentUrl = paymentUrl;
        this.payListener = payListener;
    }

    void start() {
        // The QR screen shows paymentUrl and polls orderId, and this task receives the outcome.
        PayManager.getInstance().startQrPaymentWithId(paymentUrl, orderId, this);
    }

    @Override
    public void onSuccess() {
        payListener.onSuccess(subject, amount);
    }

    /**
     * The screen's finish signal carries no outcome. The listener hears only success, error or
     * cancel.
     */
    @Override
    public void onResult(String result) {
    }

    @Override
    public void onError(int errorCode, String message) {
        // The error code is dropped; only the message reaches the listener.
        payListener.onError(subject, amount, message);
    }

    @Override
    public void onCancel() {
        payListener.onCancel(subject, amount);
    }
}
