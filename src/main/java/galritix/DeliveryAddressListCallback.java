/*
 * Passes the reply to a delivery-address list request to an AddressListCallback. On success,
 * getDeliveryAddressVoList() from DeActivityDeliveryAddrGetResponse goes straight to
 * onAddressList. Both entry points cast the generic response before delegating to the dispatch
 * methods.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DeActivityDeliveryAddrGetResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$AddressListCallback;

public class DeliveryAddressListCallback implements com.taobao.api.d {

	final TopServiceAccessor$AddressListCallback listener;

	final TopServiceAccessor service;

	public DeliveryAddressListCallback(TopServiceAccessor service, TopServiceAccessor$AddressListCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DeActivityDeliveryAddrGetResponse resp = (DeActivityDeliveryAddrGetResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DeActivityDeliveryAddrGetResponse resp = (DeActivityDeliveryAddrGetResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DeActivityDeliveryAddrGetResponse resp) {
		listener.onAddressList(resp.getDeliveryAddressVoList());
	}

	/**
	 * Error routing makes one listener call. A missing response gives "-1" with errorMsg. If a
	 * response exists, checkStatusCode on its error code selects onAuthExpire, and otherwise
	 * onError receives the sub code.
	 */
	public void dispatchError(DeActivityDeliveryAddrGetResponse resp, String errorMsg) {
		if (resp != null) {
			String code = resp.getErrorCode();
			if (TopServiceAccessor.checkStatusCode(service, code)) {
				listener.onAuthExpire();
			} else {
				listener.onError(resp.getSubCode(), resp.getSubCode());
			}
		} else {
			listener.onError("-1", errorMsg);
		}

	}
}
