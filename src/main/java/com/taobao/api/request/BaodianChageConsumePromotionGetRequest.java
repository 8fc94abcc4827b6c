package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianChageConsumePromotionGetResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.chage.consume.promotion.get request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class BaodianChageConsumePromotionGetRequest extends BaseTaobaoRequest<BaodianChageConsumePromotionGetResponse> {

	/**
	 * Its key below is "consume_token", not the field name.
	 */
	private String consumeToken;

	public void setConsumeToken(String consumeToken) {
		this.consumeToken = consumeToken;
	}

	/**
	 * Spelled "chage" like the class; the name must match the service's method exactly.
	 */
	public String getApiMethodName() {
		return "taobao.baodian.chage.consume.promotion.get";
	}

	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("consume_token", this.consumeToken);
		// Added last, so a user-defined "consume_token" replaces the one set above.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianChageConsumePromotionGetResponse> getResponseClass() {
		return BaodianChageConsumePromotionGetResponse.class;
	}

	public void check() {
	}
}
