/*
 * Adapts the reply to a deposit query to a DepositCallback. On success, the getResult() value of
 * BaodianDepositNewGetResponse is passed unchanged to onDeposit. Failures are split by
 * dispatchError into auth expiry and ordinary errors.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianDepositNewGetResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$DepositCallback;

public class DepositNewGetCallback implements com.taobao.api.d {

	final TopServiceAccessor$DepositCallback listener;

	final TopServiceAccessor service;

	public DepositNewGetCallback(TopServiceAccessor service, TopServiceAccessor$DepositCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		BaodianDepositNewGetResponse resp = (BaodianDepositNewGetResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		BaodianDepositNewGetResponse resp = (BaodianDepositNewGetResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(BaodianDepositNewGetResponse resp) {
		listener.onDeposit(resp.getResult());
	}

	/**
	 * A null response yields "-1" plus the caller's errorMsg. Otherwise, checkStatusCode on the
	 * shared service decides between onAuthExpire and onError with the sub code.
	 */
	public void dispatchError(BaodianDepositNewGetResponse resp, String errorMsg) {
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
