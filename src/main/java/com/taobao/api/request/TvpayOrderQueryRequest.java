/*
 * Builds the request for the taobao.tvpay.order.query call. Up to seven optional order identifiers
 * are set through the setters and turned into text parameters, and the reply is parsed as
 * TvpayOrderQueryResponse.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.TvpayOrderQueryResponse;

import java.util.Map;

/**
 * TOP API: taobao.tvpay.order.query request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class TvpayOrderQueryRequest extends BaseTaobaoRequest<TvpayOrderQueryResponse> {

	private String deviceId;
	private String from;
	private String orderNo;
	private String orderType;
	private String outOrderNo;
	private String bizOrderId;
	/**
	 * The only non-string field; it is handed to the map as a Boolean like the others, so how it
	 * becomes text is left to TaobaoHashMap.
	 */
	private Boolean isTao;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOutOrderNo(String outOrderNo) {
		this.outOrderNo = outOrderNo;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public void setIsTao(Boolean isTao) {
		this.isTao = isTao;
	}

	public String getApiMethodName() {
		return "taobao.tvpay.order.query";
	}

	/**
	 * The keys are the fields' names in snake_case, so orderNo becomes order_no and isTao becomes
	 * is_tao. udfParams is merged last, so a matching key there overrides the field set here.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("device_id", this.deviceId);
		txtParams.a("from", this.from);
		txtParams.a("order_no", this.orderNo);
		txtParams.a("order_type", this.orderType);
		txtParams.a("out_order_no", this.outOrderNo);
		txtParams.a("biz_order_id", this.bizOrderId);
		txtParams.a("is_tao", this.isTao);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<TvpayOrderQueryResponse> getResponseClass() {
		return TvpayOrderQueryResponse.class;
	}

	/**
	 * No validation, so a query with none of the identifiers set still goes out.
	 */
	public void check() {
	}
}
