/*
 * Request for a charge-to-consume call: the caller sets an amount, a consume token and an extra
 * message, and getTextParams turns them into the call's named text parameters.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianChargeChargetoconsumeResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.charge.chargetoconsume request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class BaodianChargeChargetoconsumeRequest extends BaseTaobaoRequest<BaodianChargeChargetoconsumeResponse> {

	/**
	 * Boxed, so an amount that is never set stays null instead of 0.
	 */
	private Long amount;
	private String consumeToken;
	private String otherMsg;

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public void setConsumeToken(String consumeToken) {
		this.consumeToken = consumeToken;
	}

	public void setOtherMsg(String otherMsg) {
		this.otherMsg = otherMsg;
	}

	public String getApiMethodName() {
		return "taobao.baodian.charge.chargetoconsume";
	}

	public Map<String, String> getTextParams() {
		// Fields go in under snake_case names, so consumeToken becomes consume_token and otherMsg
		// becomes other_msg.
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("amount", this.amount);
		txtParams.a("consume_token", this.consumeToken);
		txtParams.a("other_msg", this.otherMsg);
		// User-defined parameters are added last, so one with the same name as a field replaces
		// that field's entry.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianChargeChargetoconsumeResponse> getResponseClass() {
		return BaodianChargeChargetoconsumeResponse.class;
	}

	public void check() {
	}
}
