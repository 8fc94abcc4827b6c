/*
 * Builds the request for the taobao.deg.gateway.data.report call from four optional string fields.
 * Callers set fields through the setters, and the SDK then reads the method name, the text
 * parameters and the response class to send the call and parse its reply.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DegGatewayDataReportResponse;

import java.util.Map;

/**
 * TOP API: taobao.deg.gateway.data.report request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class DegGatewayDataReportRequest extends BaseTaobaoRequest<DegGatewayDataReportResponse> {

	private String sdkType;
	private String channel;
	private String bizType;
	private String jsonMsg;

	public void setSdkType(String sdkType) {
		this.sdkType = sdkType;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setJsonMsg(String jsonMsg) {
		this.jsonMsg = jsonMsg;
	}

	public String getApiMethodName() {
		return "taobao.deg.gateway.data.report";
	}

	/**
	 * Each field goes in under its snake_case key, and then any udfParams entries are added;
	 * because putAll runs last, a udfParams entry whose key matches one of these four replaces
	 * that field's value.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("sdk_type", this.sdkType);
		txtParams.a("channel", this.channel);
		txtParams.a("biz_type", this.bizType);
		txtParams.a("json_msg", this.jsonMsg);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<DegGatewayDataReportResponse> getResponseClass() {
		return DegGatewayDataReportResponse.class;
	}

	/**
	 * Empty, so nothing is checked here and an unset field is never rejected before sending.
	 */
	public void check() {
	}
}
