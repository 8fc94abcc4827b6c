/*
 * Request for taobao.baodian.topservice.sendloadauthcode with no fields of its own; only
 * user-defined parameters inherited from the base class are sent.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianTopserviceSendloadauthcodeResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.topservice.sendloadauthcode request
 * 
 */
public class BaodianTopserviceSendloadauthcodeRequest extends BaseTaobaoRequest<BaodianTopserviceSendloadauthcodeResponse> {


	public String getApiMethodName() {
		return "taobao.baodian.topservice.sendloadauthcode";
	}

	/**
	 * Returns an empty map when the base class has no user-defined parameters.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianTopserviceSendloadauthcodeResponse> getResponseClass() {
		return BaodianTopserviceSendloadauthcodeResponse.class;
	}

	public void check() {
		
	}
	
}
