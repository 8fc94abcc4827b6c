package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianAuthcodeCheckResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.authcode.check request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class BaodianAuthcodeCheckRequest extends BaseTaobaoRequest<BaodianAuthcodeCheckResponse> {

	/**
	 * Both stay null until their setters are called.
	 */
	private String token;
	private String authcode;

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}

	/**
	 * The method name the call is made under; it pairs with the response class below.
	 */
	public String getApiMethodName() {
		return "taobao.baodian.authcode.check";
	}

	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("token", this.token);
		txtParams.a("authcode", this.authcode);
		// Added after the fixed keys, so a user-defined "token" or "authcode" replaces the value
		// set above.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianAuthcodeCheckResponse> getResponseClass() {
		return BaodianAuthcodeCheckResponse.class;
	}

	public void check() {
	}
}
