/*
 * Handles the reply to a common coin-consume request made for one ConsumeType. On success, it
 * first records the order's amount and credit amount with ConsumeStatistics, tagged with the
 * stored consumeType and true. It then hands the CoinConsumeOrder to the ConsumeCallback. Errors
 * are routed by dispatchError.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.response.BaodianCommonConsumeResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$ConsumeCallback;

public class CommonConsumeCallback implements com.taobao.api.d {

	/**
	 * Used only to tag the statistics record made on success.
	 */
	final ConsumeType consumeType;

	final TopServiceAccessor$ConsumeCallback listener;

	final TopServiceAccessor service;

	public CommonConsumeCallback(TopServiceAccessor service, ConsumeType consumeType,
	                             TopServiceAccessor$ConsumeCallback listener) {
		this.service = service;
		this.consumeType = consumeType;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		BaodianCommonConsumeResponse resp = (BaodianCommonConsumeResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		BaodianCommonConsumeResponse resp = (BaodianCommonConsumeResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(BaodianCommonConsumeResponse resp) {
		CoinConsumeOrder coinConsumeOrder = resp.getCoinConsumeOrder();
		// Any exception from reading the order or recording statistics is swallowed, so onConsumed
		// is still called even if that bookkeeping fails.
		try {
			ConsumeStatistics.recordConsume(consumeType, coinConsumeOrder.getAmount(), coinConsumeOrder.getCreditAmount(), true);
		} catch (Exception e) {
		}
		listener.onConsumed(coinConsumeOrder);
	}

	/**
	 * A null response reports "-1" with errorMsg. Otherwise, checkStatusCode decides between
	 * onAuthExpire and onError with the sub code.
	 */
	public void dispatchError(BaodianCommonConsumeResponse resp, String errorMsg) {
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
