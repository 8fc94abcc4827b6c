/*
 * Delivers a value read from tair for one key to a KeyValueCallback. The key is captured at
 * construction and reported alongside each result. dispatchResult strips the first and last
 * character of the raw result before passing key and value on. Errors are routed by dispatchError.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianTopserviceGetvfromtairResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$KeyValueCallback;

public class TairValueGetCallback implements com.taobao.api.d {

	final TopServiceAccessor$KeyValueCallback listener;

	final String key;

	final TopServiceAccessor service;

	public TairValueGetCallback(TopServiceAccessor service, TopServiceAccessor$KeyValueCallback listener, String key) {
		this.service = service;
		this.listener = listener;
		this.key = key;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		BaodianTopserviceGetvfromtairResponse resp = (BaodianTopserviceGetvfromtairResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		BaodianTopserviceGetvfromtairResponse resp = (BaodianTopserviceGetvfromtairResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(BaodianTopserviceGetvfromtairResponse resp) {
		// A null result is reported as error "-1". Results of length 0 to 2 give an empty value.
		// Longer ones lose their outer characters: a 5-character result "xabcx" yields "abc".
		String result = resp.getResult();
		if(result!=null){
			if(result.length()<=2){
				listener.onValueQueried(key, "");
			}else{
				// drop the first and last character that wrap the value
				String value = result.substring(1, result.length()-1);
				listener.onValueQueried(key, value);
			}
			// Returning here keeps a non-null result from also reaching the error call below.
			return;
		}
		listener.onError("-1", "result is null");
	}

	/**
	 * With a response, checkStatusCode on its error code picks onAuthExpire or onError with the
	 * sub code. Without one, the listener gets "-1" and errorMsg.
	 */
	public void dispatchError(BaodianTopserviceGetvfromtairResponse resp, String errorMsg) {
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
