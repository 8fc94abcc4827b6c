/*
 * Reports the outcome of storing one key/value pair in tair through a StoreValueCallback. Key and
 * value are captured at construction, so the listener gets them back on success. A reply whose
 * result is not "true" becomes error "-2", which is separate from the "-1" used when no response
 * object exists.
 */
package galritix;

import android.text.TextUtils;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianTopserviceSetvaluetotairResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$StoreValueCallback;

public class TairValueSetCallback implements com.taobao.api.d {

	final TopServiceAccessor$StoreValueCallback listener;

	final String key;

	final String value;

	final TopServiceAccessor service;

	public TairValueSetCallback(TopServiceAccessor service, TopServiceAccessor$StoreValueCallback listener, String key, String value) {
		this.service = service;
		this.listener = listener;
		this.key = key;
		this.value = value;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		BaodianTopserviceSetvaluetotairResponse resp = (BaodianTopserviceSetvaluetotairResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		BaodianTopserviceSetvaluetotairResponse resp = (BaodianTopserviceSetvaluetotairResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(BaodianTopserviceSetvaluetotairResponse resp) {
		// TextUtils.equals is case-sensitive and treats a null result as unequal to "true". So
		// null, "false" and "TRUE" all take the "-2" failure branch.
		boolean isTrue = TextUtils.equals("true", resp.getResult());
		if (isTrue) {
			listener.onValueStored(key, value);
		} else {
			listener.onError("-2", "set value to tair fail");
		}
	}

	/**
	 * If a response exists, checkStatusCode on the shared service decides auth expiry, and
	 * otherwise onError gets the sub code. A null response yields "-1" plus errorMsg.
	 */
	public void dispatchError(BaodianTopserviceSetvaluetotairResponse resp, String errorMsg) {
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
