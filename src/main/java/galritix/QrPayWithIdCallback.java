package galritix;

/**
 * As QrPayCallback, for a QR payment of a given order.
 */
class QrPayWithIdCallback extends QrPayCallback {
    /**
     * Behaves exactly as QrPayCallback; only its type differs.
     */
    QrPayWithIdCallback(PayManager payManager, PayResultCallback callback) {
        super(payManager, callback);
    }
}
