/*
 * Wraps the single consumeToken needed for taobao.baodian.consumeresult.get, sends it as
 * consume_token and names BaodianConsumeresultGetResponse for the reply. The token is the one
 * required field, enforced by check.
 */
package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianConsumeresultGetResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.consumeresult.get request
 * 
 */
public class BaodianConsumeresultGetRequest extends BaseTaobaoRequest<BaodianConsumeresultGetResponse> {

	/** 
	 * 消费Token，必填
	 */
	private String consumeToken;

	public void setConsumeToken(String consumeToken) {
		this.consumeToken = consumeToken;
	}

	public String getConsumeToken() {
		return this.consumeToken;
	}

	public String getApiMethodName() {
		return "taobao.baodian.consumeresult.get";
	}

	/**
	 * Puts consume_token first, then merges any user-defined parameters from the base class when
	 * that map is not null.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("consume_token", this.consumeToken);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianConsumeresultGetResponse> getResponseClass() {
		return BaodianConsumeresultGetResponse.class;
	}

	/**
	 * Rejects the request through RequestCheckUtils when consumeToken is empty, signalled as
	 * ApiRuleException.
	 */
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(consumeToken, "consumeToken");
	}
	
}
