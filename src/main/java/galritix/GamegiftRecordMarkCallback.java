/*
 * Routes the reply to a game-gift record mark request to a RecordStatusCallback. On success, the
 * getMarked() value of DegGamegiftRecordMarkResponse is forwarded to onRecordChecked. Errors pass
 * through dispatchError, which makes exactly one listener call.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DegGamegiftRecordMarkResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$RecordStatusCallback;

public class GamegiftRecordMarkCallback implements com.taobao.api.d {

	final TopServiceAccessor$RecordStatusCallback listener;

	final TopServiceAccessor service;

	public GamegiftRecordMarkCallback(TopServiceAccessor service, TopServiceAccessor$RecordStatusCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DegGamegiftRecordMarkResponse resp = (DegGamegiftRecordMarkResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DegGamegiftRecordMarkResponse resp = (DegGamegiftRecordMarkResponse) response;
		dispatchError(resp, errorMsg);
	}

	public void dispatchResult(DegGamegiftRecordMarkResponse resp) {
		listener.onRecordChecked(resp.getMarked());
	}

	/**
	 * With no response object, the listener receives "-1" and errorMsg. Otherwise, checkStatusCode
	 * chooses onAuthExpire, and any other error sends the sub code and sub message.
	 */
	public void dispatchError(DegGamegiftRecordMarkResponse resp, String errorMsg) {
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
