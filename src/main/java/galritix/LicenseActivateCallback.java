/*
 * Delivers the reply to a license activation request to a LicenseActivateCallback. On success, the
 * whole DegGameStoreViLicenseActivateResponse is handed to onLicenseActivated, so the listener
 * reads its fields itself. Failures are routed by dispatchError.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DegGameStoreViLicenseActivateResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$LicenseActivateCallback;

public class LicenseActivateCallback implements com.taobao.api.d {

	final TopServiceAccessor$LicenseActivateCallback mListener;

	final TopServiceAccessor service;

	public LicenseActivateCallback(TopServiceAccessor service, TopServiceAccessor$LicenseActivateCallback listener) {
		this.service = service;
		mListener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DegGameStoreViLicenseActivateResponse resp = (DegGameStoreViLicenseActivateResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DegGameStoreViLicenseActivateResponse resp = (DegGameStoreViLicenseActivateResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DegGameStoreViLicenseActivateResponse resp) {
		mListener.onLicenseActivated(resp);
	}

	/**
	 * A null response reports "-1" with the errorMsg given to onError. Otherwise, checkStatusCode
	 * on the shared service decides auth expiry, and other errors forward the sub code and sub
	 * message.
	 */
	public void dispatchError(DegGameStoreViLicenseActivateResponse resp, String errorMsg) {
		if (resp != null) {
			String code = resp.getErrorCode();
			if (TopServiceAccessor.checkStatusCode(service, code)) {
				mListener.onAuthExpire();
			} else {
				mListener.onError(resp.getSubCode(), resp.getSubMsg());
			}
		} else {
			mListener.onError("-1", errorMsg);
		}

	}
}
