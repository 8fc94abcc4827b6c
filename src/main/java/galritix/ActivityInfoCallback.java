/*
 * Turns the reply to an activity-info request into calls on an ActivityListCallback. onSuccess and
 * onError cast the generic TaobaoResponse to DeActivityInfoGetResponse and pass it to
 * dispatchResult or dispatchError, and each of these makes exactly one listener call.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DeActivityInfoGetResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$ActivityListCallback;

public class ActivityInfoCallback implements com.taobao.api.d {

	final TopServiceAccessor$ActivityListCallback listener;

	final TopServiceAccessor service;

	public ActivityInfoCallback(TopServiceAccessor service, TopServiceAccessor$ActivityListCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DeActivityInfoGetResponse resp = (DeActivityInfoGetResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DeActivityInfoGetResponse resp = (DeActivityInfoGetResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DeActivityInfoGetResponse resp) {
		listener.onActivityList(resp.getActivities());
	}

	/**
	 * A null response is reported as code "-1" with the caller's errorMsg. Otherwise,
	 * checkStatusCode on the shared service decides between onAuthExpire and onError with the
	 * response's sub code.
	 */
	public void dispatchError(DeActivityInfoGetResponse resp, String errorMsg) {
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
