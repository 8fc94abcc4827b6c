/*
 * Adapts the license-activation callback of TopServiceAccessor to the public activate-license
 * listener, passing each of the three outcomes straight through.
 */
package galritix;

import com.de.aligame.core.api.Listeners$OnActivateLicenseListener;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.response.DegGameStoreViLicenseActivateResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$LicenseActivateCallback;

final class LicenseActivateCallback2 implements TopServiceAccessor$LicenseActivateCallback {
    final Listeners$OnActivateLicenseListener licenseListener;

    LicenseActivateCallback2(Listeners$OnActivateLicenseListener onActivateLicenseListener) {
        this.licenseListener = onActivateLicenseListener;
    }

    @Override
    public void onLicenseActivated(DegGameStoreViLicenseActivateResponse topResultDo) {
        // On success, only the state from the response is handed over.
        this.licenseListener.onResult(topResultDo.getState());
    }

    @Override
    public void onError(String errorCode, String msg) {
        // The error code is dropped; the listener receives just the message.
        this.licenseListener.onError(msg);
    }

    @Override
    public void onAuthExpire() {
        this.licenseListener.onAuthExpire();
    }
}
