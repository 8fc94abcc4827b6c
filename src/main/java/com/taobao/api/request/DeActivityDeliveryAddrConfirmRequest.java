/*
 * Implements TaobaoRequest directly instead of extending BaseTaobaoRequest, so it keeps its own
 * header map, extra-parameter map and timestamp. It sends addressSign and serialNumber to
 * taobao.de.activity.delivery.addr.confirm and requires both in check.
 */
package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DeActivityDeliveryAddrConfirmResponse;

import java.util.Map;

/**
 * TOP API: taobao.de.activity.delivery.addr.confirm request
 * 
 */
public class DeActivityDeliveryAddrConfirmRequest implements TaobaoRequest<DeActivityDeliveryAddrConfirmResponse> {

	/**
	 * Merged last into the text parameters, and only when not null.
	 */
	private TaobaoHashMap extraParams;

	/** 
	 * 入参address_sign
	 */
	private String addressSign;
	/** 
	 * 入参序列号
	 */
	private String serialNumber;

	/**
	 * 请求头Map
	 */
	private Map<String, String> headers;

	/**
	 * Creates the header map up front, so getHeaderMap never returns null.
	 */
	public DeActivityDeliveryAddrConfirmRequest() {
		headers = new TaobaoHashMap();
	}

	public void setAddressSign(String addressSign) {
		this.addressSign = addressSign;
	}

	public String getAddressSign() {
		return this.addressSign;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public String getApiMethodName() {
		return "taobao.de.activity.delivery.addr.confirm";
	}

	/**
	 * Sends address_sign and serial_number, then adds extraParams when set.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("address_sign", this.addressSign);
		txtParams.a("serial_number", this.serialNumber);
		if(this.extraParams != null) {
			txtParams.putAll(this.extraParams);
		}
		return txtParams;
	}

	/**
	 * Hands out the map object itself, so entries a caller puts into it become part of this
	 * request.
	 */
	public Map<String, String> getHeaderMap() {
		return this.headers;
	}

	public Class<DeActivityDeliveryAddrConfirmResponse> getResponseClass() {
		return DeActivityDeliveryAddrConfirmResponse.class;
	}

	/**
	 * Checks addressSign before serialNumber; an empty value fails with ApiRuleException.
	 */
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(addressSign, "addressSign");
		RequestCheckUtils.checkNotEmpty(serialNumber, "serialNumber");
	}

	

	/**
	 * Held only through its accessors; getTextParams does not include it.
	 */
	private Long timestamp;

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	public Long getTimestamp() {
		return this.timestamp;
	}
}
