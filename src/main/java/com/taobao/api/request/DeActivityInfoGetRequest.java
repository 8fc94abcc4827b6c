/*
 * Asks taobao.de.activity.info.get for the activity named by eventKey. It implements TaobaoRequest
 * directly, with its own headers, optional extra parameters and timestamp, and check requires
 * nothing.
 */
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DeActivityInfoGetResponse;

import java.util.Map;

/**
 * TOP API: taobao.de.activity.info.get request
 * 
 */
public class DeActivityInfoGetRequest implements TaobaoRequest<DeActivityInfoGetResponse> {

	private TaobaoHashMap extraParams;

	/** 
	 * 传入活动标识Key，获取活动详细信息
	 */
	private String eventKey;

	/**
	 * 请求头Map
	 */
	private Map<String, String> headers;

	public DeActivityInfoGetRequest() {
		headers = new TaobaoHashMap();
	}

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	public String getEventKey() {
		return this.eventKey;
	}

	public String getApiMethodName() {
		return "taobao.de.activity.info.get";
	}

	/**
	 * Sends eventKey as event_key, then merges extraParams when it is not null.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("event_key", this.eventKey);
		if(this.extraParams != null) {
			txtParams.putAll(this.extraParams);
		}
		return txtParams;
	}

	public Map<String, String> getHeaderMap() {
		return this.headers;
	}

	public Class<DeActivityInfoGetResponse> getResponseClass() {
		return DeActivityInfoGetResponse.class;
	}

	/**
	 * Empty, so eventKey may be null even though it is the only business field.
	 */
	public void check() {
		
	}

	

	/**
	 * Kept apart from the text parameters and exposed only through its accessors.
	 */
	private Long timestamp;

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	public Long getTimestamp() {
		return this.timestamp;
	}
}
