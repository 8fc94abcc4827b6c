/*
 * Routes the reply to a coin-consume promotion query to a PromotionCallback. On success, the
 * CoinConsumeOrder taken from BaodianChageConsumePromotionGetResponse goes to onPromotion. Errors
 * go through dispatchError, which makes one listener call per response.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianChageConsumePromotionGetResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$PromotionCallback;

public class CoinConsumePromotionCallback implements com.taobao.api.d {

	final TopServiceAccessor$PromotionCallback listener;

	final TopServiceAccessor service;

	public CoinConsumePromotionCallback(TopServiceAccessor service, TopServiceAccessor$PromotionCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		BaodianChageConsumePromotionGetResponse resp = (BaodianChageConsumePromotionGetResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		BaodianChageConsumePromotionGetResponse resp = (BaodianChageConsumePromotionGetResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(BaodianChageConsumePromotionGetResponse resp) {
		listener.onPromotion(resp.getCoinConsumeOrder());
	}

	/**
	 * With a response, checkStatusCode on its error code chooses onAuthExpire, and otherwise
	 * onError receives the sub code. Without a response, the listener gets "-1" and the errorMsg
	 * passed to onError.
	 */
	public void dispatchError(BaodianChageConsumePromotionGetResponse resp, String errorMsg) {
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
