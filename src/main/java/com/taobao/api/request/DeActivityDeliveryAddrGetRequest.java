/*
 * Request for taobao.de.activity.delivery.addr.get with no business fields. It implements
 * TaobaoRequest directly, keeping its own header map, optional extra parameters and timestamp.
 */
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DeActivityDeliveryAddrGetResponse;

import java.util.Map;

/**
 * TOP API: taobao.de.activity.delivery.addr.get request
 * 
 */
public class DeActivityDeliveryAddrGetRequest implements TaobaoRequest<DeActivityDeliveryAddrGetResponse> {

	private TaobaoHashMap extraParams;

	/**
	 * 请求头Map
	 */
	private Map<String, String> headers;

	/**
	 * The header map exists from construction on, so getHeaderMap always has a map to return.
	 */
	public DeActivityDeliveryAddrGetRequest() {
		headers = new TaobaoHashMap();
	}

	public String getApiMethodName() {
		return "taobao.de.activity.delivery.addr.get";
	}

	/**
	 * Empty unless extraParams is non-null.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		if(this.extraParams != null) {
			txtParams.putAll(this.extraParams);
		}
		return txtParams;
	}

	public Map<String, String> getHeaderMap() {
		return this.headers;
	}

	public Class<DeActivityDeliveryAddrGetResponse> getResponseClass() {
		return DeActivityDeliveryAddrGetResponse.class;
	}

	public void check() {
		
	}

	

	/**
	 * Not part of the text parameters; it is read and written only through getTimestamp and
	 * setTimestamp.
	 */
	private Long timestamp;

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	public Long getTimestamp() {
		return this.timestamp;
	}
}
