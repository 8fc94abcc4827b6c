/*
 * Delivers the outcome of a billing purchase-pay request to a PurchasePayCallback. On success, the
 * full DegGameStoreViBillingPurchasePayResponse is handed to onPurchasePaid without unpacking. On
 * error, the reply is routed to auth expiry or to a plain error.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DegGameStoreViBillingPurchasePayResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$PurchasePayCallback;

public class BillingPurchasePayCallback implements com.taobao.api.d {

	final TopServiceAccessor$PurchasePayCallback mListener;

	final TopServiceAccessor service;

	public BillingPurchasePayCallback(TopServiceAccessor service, TopServiceAccessor$PurchasePayCallback listener) {
		this.service = service;
		mListener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DegGameStoreViBillingPurchasePayResponse resp = (DegGameStoreViBillingPurchasePayResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DegGameStoreViBillingPurchasePayResponse resp = (DegGameStoreViBillingPurchasePayResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DegGameStoreViBillingPurchasePayResponse resp) {
		mListener.onPurchasePaid(resp);
	}

	/**
	 * If a response exists, checkStatusCode on its error code selects onAuthExpire. Otherwise
	 * onError gets the sub code and sub message. A null response maps to "-1" plus errorMsg.
	 */
	public void dispatchError(DegGameStoreViBillingPurchasePayResponse resp, String errorMsg) {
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
