/*
 * Adapts the reply to a coin charge-to-consume request to a ChargeCallback. On success, only the
 * CoinChargeOrder extracted from BaodianChargeChargetoconsumeResponse reaches onCharged. Failures
 * are split by dispatchError into auth expiry and ordinary errors.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianChargeChargetoconsumeResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$ChargeCallback;

public class CoinChargeCallback implements com.taobao.api.d {

	final TopServiceAccessor$ChargeCallback listener;

	final TopServiceAccessor service;

	public CoinChargeCallback(TopServiceAccessor service, TopServiceAccessor$ChargeCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		BaodianChargeChargetoconsumeResponse resp = (BaodianChargeChargetoconsumeResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		BaodianChargeChargetoconsumeResponse resp = (BaodianChargeChargetoconsumeResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(BaodianChargeChargetoconsumeResponse resp) {
		listener.onCharged(resp.getCoinChargeOrder());
	}

	/**
	 * A null response gives "-1" with the caller's errorMsg. Otherwise, checkStatusCode on the
	 * shared service decides auth expiry, and any other error passes the sub code and sub message.
	 */
	public void dispatchError(BaodianChargeChargetoconsumeResponse resp, String errorMsg) {
		if (resp != null) {
			String errorCode = resp.getErrorCode();
			if (TopServiceAccessor.checkStatusCode(service, errorCode)) {
				listener.onAuthExpire();
			} else {
				listener.onError(resp.getSubCode(), resp.getSubMsg());
			}
		} else {
			listener.onError("-1", errorMsg);
		}
	}
}
