/*
 * Listener passed to getLicenseActivateResult; receives the raw license activation response.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.response.DegGameStoreViLicenseActivateResponse;

public interface TopServiceAccessor$LicenseActivateCallback extends TopServiceAccessor$BaseCallback {
    void onLicenseActivated(DegGameStoreViLicenseActivateResponse res);
}
