/*
 * Pairs a key and a value for taobao.baodian.topservice.setvaluetotair and names
 * BaodianTopserviceSetvaluetotairResponse for the reply. Both fields are required by check, unlike
 * the get request, which only sends a key.
 */
package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianTopserviceSetvaluetotairResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.topservice.setvaluetotair request
 * 
 */
public class BaodianTopserviceSetvaluetotairRequest extends BaseTaobaoRequest<BaodianTopserviceSetvaluetotairResponse> {

	/** 
	 * key,操作tair时需要。
	 */
	private String key;
	/** 
	 * value,操作tair时需要。
	 */
	private String value;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public String getApiMethodName() {
		return "taobao.baodian.topservice.setvaluetotair";
	}

	/**
	 * Adds key and then value under their own names, then merges any user-defined parameters from
	 * the base class.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("key", this.key);
		txtParams.a("value", this.value);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianTopserviceSetvaluetotairResponse> getResponseClass() {
		return BaodianTopserviceSetvaluetotairResponse.class;
	}

	/**
	 * Checks key before value; if both are missing, the ApiRuleException names key.
	 */
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(key, "key");
		RequestCheckUtils.checkNotEmpty(value, "value");
	}
	
}
