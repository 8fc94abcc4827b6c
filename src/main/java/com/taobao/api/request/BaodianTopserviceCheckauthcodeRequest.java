/*
 * Sends the single authCode as auth_code to taobao.baodian.topservice.checkauthcode and names
 * BaodianTopserviceCheckauthcodeResponse for the reply. authCode is not required by check.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianTopserviceCheckauthcodeResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.topservice.checkauthcode request
 * 
 */
public class BaodianTopserviceCheckauthcodeRequest extends BaseTaobaoRequest<BaodianTopserviceCheckauthcodeResponse> {

	/** 
	 * sdk传入的鉴权码
	 */
	private String authCode;

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getAuthCode() {
		return this.authCode;
	}

	public String getApiMethodName() {
		return "taobao.baodian.topservice.checkauthcode";
	}

	/**
	 * auth_code is added first, then any user-defined parameters from the base class.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("auth_code", this.authCode);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianTopserviceCheckauthcodeResponse> getResponseClass() {
		return BaodianTopserviceCheckauthcodeResponse.class;
	}

	/**
	 * Empty, so a null authCode is not caught here.
	 */
	public void check() {
		
	}
	
}
