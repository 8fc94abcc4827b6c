/*
 * Adapts a generic response listener to TopServiceAccessor's report callback. The response is cast
 * to the data-report response type and forwarded. Success calls onStarted with no arguments.
 * Errors call onReported with the server code and message, or with "-1" and the given message when
 * there is no response. Both paths do nothing when the callback is null.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$ReportCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DegGatewayDataReportResponse;

public class DataReportCallback implements com.taobao.api.d {

	final TopServiceAccessor service;
	final TopServiceAccessor$ReportCallback callback;

	
	public DataReportCallback(TopServiceAccessor service, TopServiceAccessor$ReportCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	public void handleSuccess(DegGatewayDataReportResponse response) {
		if (this.callback != null) {
			this.callback.onStarted();
		}
	}

	public void handleError(DegGatewayDataReportResponse response, String msg) {
		if (this.callback != null) {
			if (response != null) {
				// onReported is only ever reached from the error path in this class.
				this.callback.onReported(response.getErrorCode(), response.getMsg());
			} else {
				this.callback.onReported("-1", msg);
			}
		}

	}

	@Override
	public void onError(TaobaoResponse response, String msg) {
		this.handleError((DegGatewayDataReportResponse) response, msg);
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		this.handleSuccess((DegGatewayDataReportResponse) response);
	}

}
