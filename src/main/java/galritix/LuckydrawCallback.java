/*
 * Routes the reply to a lucky-draw request to a LuckyDrawCallback. On success, the whole
 * DeActivityLuckydrawResponse is passed to onLuckyDraw. On error, the reply goes through
 * dispatchError into auth expiry or a coded error.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DeActivityLuckydrawResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$LuckyDrawCallback;

public class LuckydrawCallback implements com.taobao.api.d {

	final TopServiceAccessor$LuckyDrawCallback listener;

	final TopServiceAccessor service;

	public LuckydrawCallback(TopServiceAccessor service, TopServiceAccessor$LuckyDrawCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DeActivityLuckydrawResponse resp = (DeActivityLuckydrawResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DeActivityLuckydrawResponse resp = (DeActivityLuckydrawResponse) response;
		dispatchError(resp, errorMsg);
	}

	/**
	 * A success reply is dropped silently when the handler was built with a null listener.
	 */
	public void dispatchResult(DeActivityLuckydrawResponse resp) {
		if (listener != null) {
			listener.onLuckyDraw(resp);
		}

	}

	/**
	 * A null response gives "-1" with errorMsg. Otherwise, checkStatusCode on the shared service
	 * chooses onAuthExpire, and any other error goes to onError with the sub code.
	 */
	public void dispatchError(DeActivityLuckydrawResponse resp, String errorMsg) {
		com.taobao.api.internal.util.a_2.c("TopServiceAccessor", "getAwardResult error:" + errorMsg);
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
