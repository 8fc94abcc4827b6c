package galritix;

import com.de.aligame.core.api.Listeners$IAuthListener;

/**
 * Ends the login that startPay began: whatever its outcome, the pay hears the auth state that
 * follows.
 */
class PreparePayAuthListener implements Listeners$IAuthListener {
    final PayManager payManager;

    PreparePayAuthListener(PayManager payManager) {
        this.payManager = payManager;
    }

    private void notifyPay() {
        PayStateCallback listener = payManager.payListener;
        // Cleared before notifying, so a second auth callback for the same login cannot notify the
        // pay twice.
        payManager.payListener = null;
        if (listener != null) {
            payManager.checkAuthAndNotify(listener);
        }
    }

    @Override
    public void onAuthSucess(int from) {
        notifyPay();
    }

    @Override
    public void onAuthError(int errorCode, String errorMessage) {
        notifyPay();
    }

    @Override
    public void onAuthCancel() {
        notifyPay();
    }

    /**
     * A logout does not end the waiting pay.
     */
    @Override
    public void onLogout() {
    }
}
