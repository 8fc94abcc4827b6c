package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianAuthcodeSendResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.authcode.send request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class BaodianAuthcodeSendRequest extends BaseTaobaoRequest<BaodianAuthcodeSendResponse> {

	/**
	 * Null until setToken is called.
	 */
	private String token;

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * The method name the call is made under; keep it paired with BaodianAuthcodeSendResponse.
	 */
	public String getApiMethodName() {
		return "taobao.baodian.authcode.send";
	}

	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("token", this.token);
		// Added last, so a user-defined "token" replaces the one set above.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianAuthcodeSendResponse> getResponseClass() {
		return BaodianAuthcodeSendResponse.class;
	}

	public void check() {
	}
}
