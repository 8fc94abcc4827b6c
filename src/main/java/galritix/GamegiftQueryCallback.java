/*
 * Delivers the reply to a user game-gift query to a GiftRecordListCallback. On success, the
 * records list from DegUserGamegiftQueryResponse goes to onGiftRecords. On error, the reply is
 * routed either to auth expiry or to a coded error.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DegUserGamegiftQueryResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$GiftRecordListCallback;

public class GamegiftQueryCallback implements com.taobao.api.d {

	final TopServiceAccessor$GiftRecordListCallback listener;

	final TopServiceAccessor service;

	public GamegiftQueryCallback(TopServiceAccessor service, TopServiceAccessor$GiftRecordListCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DegUserGamegiftQueryResponse resp = (DegUserGamegiftQueryResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DegUserGamegiftQueryResponse resp = (DegUserGamegiftQueryResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DegUserGamegiftQueryResponse resp) {
		listener.onGiftRecords(resp.getRecords());
	}

	/**
	 * When a response exists, checkStatusCode on its error code picks onAuthExpire. Otherwise
	 * onError gets the sub code and sub message. A null response maps to "-1" with errorMsg.
	 */
	public void dispatchError(DegUserGamegiftQueryResponse resp, String errorMsg) {
		if (resp != null) {
			String code = resp.getErrorCode();
			if (TopServiceAccessor.checkStatusCode(service, code)) {
				listener.onAuthExpire();
			} else {
				listener.onError(resp.getSubCode(), resp.getSubMsg());
			}
		} else {
			listener.onError("-1", errorMsg);
		}

	}
}
