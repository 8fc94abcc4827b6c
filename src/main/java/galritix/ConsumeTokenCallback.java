/*
 * Adapts a generic response listener to the token callback used by TopServiceAccessor. onSuccess
 * and onError cast the TaobaoResponse to the consume-token response type and forward it to
 * handleSuccess or handleError. On success the token string goes through TokenBean.buildFromStr.
 * Errors are split into auth expiry, a server error with a code, and no response at all.
 */
package galritix;

import com.de.aligame.core.tv.models.TokenBean;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$TokenCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianConsumetokenGetResponse;

public class ConsumeTokenCallback implements com.taobao.api.d {
	final TopServiceAccessor service;
	final TopServiceAccessor$TokenCallback callback;

	public ConsumeTokenCallback(TopServiceAccessor service, TopServiceAccessor$TokenCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	public void handleSuccess(BaodianConsumetokenGetResponse response) {
		// A null callback makes success a no-op.
		if (this.callback != null) {
			this.callback.onToken(TokenBean.buildFromStr(response.getConsumeToken()));
		}
	}

	public void handleError(BaodianConsumetokenGetResponse response, String msg) {
		if (response != null) {
			String errorCode = response.getErrorCode();
			// The accessor's static check classifies the error code. true sends the caller to
			// onAuthExpire instead of onError.
			boolean isExpire = TopServiceAccessor.checkStatusCode(service, errorCode);
			if (isExpire) {
				callback.onAuthExpire();
			} else {
				callback.onError(response.getSubCode(), response.getSubCode());
			}
		} else {
			// No response object means no server code is available, so "-1" is paired with the
			// message.
			callback.onError("-1", msg);
		}
	}

	@Override
	public void onError(TaobaoResponse response, String msg) {
		this.handleError((BaodianConsumetokenGetResponse) response, msg);
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		this.handleSuccess((BaodianConsumetokenGetResponse) response);
	}

}
