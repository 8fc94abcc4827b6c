package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.TvpayOrderPrecreateResponse;

import java.util.Map;

/**
 * TOP API: taobao.tvpay.order.precreate request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class TvpayOrderPrecreateRequest extends BaseTaobaoRequest<TvpayOrderPrecreateResponse> {

	private String data;
	private String deviceId;
	private String from;

	public void setData(String data) {
		this.data = data;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getApiMethodName() {
		return "taobao.tvpay.order.precreate";
	}

	/**
	 * Keys map to the fields as data, device_id and from. Note that "from" is a wire name and not
	 * a Java keyword clash.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("data", this.data);
		txtParams.a("device_id", this.deviceId);
		txtParams.a("from", this.from);
		if(this.udfParams != null) {
			// This is merged last, so a user-defined entry with one of these keys replaces the
			// setter's value.
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<TvpayOrderPrecreateResponse> getResponseClass() {
		return TvpayOrderPrecreateResponse.class;
	}

	/**
	 * No field is required or checked here.
	 */
	public void check() {
	}
}
