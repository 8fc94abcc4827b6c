/*
 * Passes the reply to a security-token apply request to a LotteryAllowCallback. On success,
 * getResult() from DeActivitySecuritytokenApplyResponse goes to onLotteryAllowed. Both entry
 * points cast the generic response before delegating.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DeActivitySecuritytokenApplyResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$LotteryAllowCallback;

public class SecurityTokenApplyCallback implements com.taobao.api.d {

	final TopServiceAccessor$LotteryAllowCallback listener;

	final TopServiceAccessor service;

	public SecurityTokenApplyCallback(TopServiceAccessor service, TopServiceAccessor$LotteryAllowCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DeActivitySecuritytokenApplyResponse resp = (DeActivitySecuritytokenApplyResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DeActivitySecuritytokenApplyResponse resp = (DeActivitySecuritytokenApplyResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DeActivitySecuritytokenApplyResponse resp) {
		listener.onLotteryAllowed(resp.getResult());
	}

	/**
	 * This handler decides auth expiry by comparing the error code with the literal "27", not
	 * through checkStatusCode. Because equals is called on the literal, a null code falls through
	 * to onError. Other errors pass the sub code and sub message, and a null response reports
	 * "-1".
	 */
	public void dispatchError(DeActivitySecuritytokenApplyResponse resp, String errorMsg) {
		if (resp != null) {
			String code = resp.getErrorCode();
			if ("27".equals(code)) {
				listener.onAuthExpire();
			} else {
				listener.onError(resp.getSubCode(), resp.getSubMsg());
			}
		} else {
			listener.onError("-1", errorMsg);
		}

	}
}
