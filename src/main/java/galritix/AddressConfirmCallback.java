/*
 * Adapts the reply to a delivery-address confirm request to a UserAddrCheckCallback. Both entry
 * points cast to DeActivityDeliveryAddrConfirmResponse before delegating, so a response of any
 * other type throws ClassCastException at the cast.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DeActivityDeliveryAddrConfirmResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$UserAddrCheckCallback;

public class AddressConfirmCallback implements com.taobao.api.d {

	final TopServiceAccessor$UserAddrCheckCallback mListener;

	final TopServiceAccessor service;

	public AddressConfirmCallback(TopServiceAccessor service, TopServiceAccessor$UserAddrCheckCallback listener) {
		this.service = service;
		mListener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DeActivityDeliveryAddrConfirmResponse resp = (DeActivityDeliveryAddrConfirmResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DeActivityDeliveryAddrConfirmResponse resp = (DeActivityDeliveryAddrConfirmResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DeActivityDeliveryAddrConfirmResponse resp) {
		// The flag is read through getUpdateDeliveryAddressVo(), so the response must carry that
		// object for onCheckResult to be reached.
		mListener.onCheckResult(resp.getUpdateDeliveryAddressVo().getUpdateAddress());
	}

	/**
	 * With no response object, the listener gets "-1" and errorMsg. Otherwise, checkStatusCode on
	 * the error code chooses onAuthExpire over onError.
	 */
	public void dispatchError(DeActivityDeliveryAddrConfirmResponse resp, String errorMsg) {
		if (resp != null) {
			String code = resp.getErrorCode();
			if (TopServiceAccessor.checkStatusCode(service, code)) {
				mListener.onAuthExpire();
			} else {
				mListener.onError(resp.getSubCode(), resp.getSubCode());
			}
		} else {
			mListener.onError("-1", errorMsg);
		}

	}
}
