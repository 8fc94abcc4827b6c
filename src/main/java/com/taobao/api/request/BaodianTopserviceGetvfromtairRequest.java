/*
 * Sends one key to taobao.baodian.topservice.getvfromtair and reads
 * BaodianTopserviceGetvfromtairResponse back. Unlike the matching set request, nothing here
 * requires the key.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianTopserviceGetvfromtairResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.topservice.getvfromtair request
 * 
 */
public class BaodianTopserviceGetvfromtairRequest extends BaseTaobaoRequest<BaodianTopserviceGetvfromtairResponse> {

	/** 
	 * key,操作tair时需要。
	 */
	private String key;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public String getApiMethodName() {
		return "taobao.baodian.topservice.getvfromtair";
	}

	/**
	 * The key goes under parameter name key, followed by any user-defined parameters from the base
	 * class.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("key", this.key);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianTopserviceGetvfromtairResponse> getResponseClass() {
		return BaodianTopserviceGetvfromtairResponse.class;
	}

	/**
	 * No check, so a null key is accepted here.
	 */
	public void check() {
		
	}
	
}
