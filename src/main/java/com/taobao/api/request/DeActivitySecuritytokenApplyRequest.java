/*
 * Applies for a security token on the activity named by eventKey through
 * taobao.de.activity.securitytoken.apply. It implements TaobaoRequest directly, so headers, extra
 * parameters and timestamp are fields of this class. check requires eventKey.
 */
package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DeActivitySecuritytokenApplyResponse;

import java.util.Map;

/**
 * TOP API: taobao.de.activity.securitytoken.apply request
 * 
 */
public class DeActivitySecuritytokenApplyRequest implements TaobaoRequest<DeActivitySecuritytokenApplyResponse> {

	/**
	 * Merged into the text parameters after event_key, only when not null.
	 */
	private TaobaoHashMap extraParams;

	/** 
	 * 活动的key
	 */
	private String eventKey;

	/**
	 * 请求头Map
	 */
	private Map<String, String> headers;

	/**
	 * The header map is created here, so it exists before any caller reads it.
	 */
	public DeActivitySecuritytokenApplyRequest() {
		headers = new TaobaoHashMap();
	}

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	public String getEventKey() {
		return this.eventKey;
	}

	public String getApiMethodName() {
		return "taobao.de.activity.securitytoken.apply";
	}

	/**
	 * Sends event_key first, then extraParams when present.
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

	public Class<DeActivitySecuritytokenApplyResponse> getResponseClass() {
		return DeActivitySecuritytokenApplyResponse.class;
	}

	/**
	 * An empty eventKey fails here with ApiRuleException, the only required field.
	 */
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(eventKey, "eventKey");
	}

	

	/**
	 * Stored and exposed only through its accessors; getTextParams does not include it.
	 */
	private Long timestamp;

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	public Long getTimestamp() {
		return this.timestamp;
	}
}
