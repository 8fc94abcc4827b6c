/*
 * Delivers the outcome of a billing purchase request to a PurchaseCallback. On success, the whole
 * DegGameStoreViBillingPurchaseResponse goes to onPurchased, so the listener reads its fields
 * itself. Failures go through dispatchError, which makes one listener call per response.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DegGameStoreViBillingPurchaseResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$PurchaseCallback;

public class BillingPurchaseCallback implements com.taobao.api.d {

	final TopServiceAccessor$PurchaseCallback mListener;

	final TopServiceAccessor service;

	public BillingPurchaseCallback(TopServiceAccessor service, TopServiceAccessor$PurchaseCallback listener) {
		this.service = service;
		mListener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DegGameStoreViBillingPurchaseResponse resp = (DegGameStoreViBillingPurchaseResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DegGameStoreViBillingPurchaseResponse resp = (DegGameStoreViBillingPurchaseResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DegGameStoreViBillingPurchaseResponse resp) {
		mListener.onPurchased(resp);
	}

	/**
	 * Non-auth errors here forward both the sub code and the sub message. A null response yields
	 * code "-1" together with the errorMsg given to onError.
	 */
	public void dispatchError(DegGameStoreViBillingPurchaseResponse resp, String errorMsg) {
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
