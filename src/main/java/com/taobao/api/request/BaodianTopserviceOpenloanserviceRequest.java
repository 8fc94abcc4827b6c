/*
 * Request for taobao.baodian.topservice.openloanservice with no fields of its own; only
 * user-defined parameters inherited from the base class are sent.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianTopserviceOpenloanserviceResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.topservice.openloanservice request
 * 
 */
public class BaodianTopserviceOpenloanserviceRequest extends BaseTaobaoRequest<BaodianTopserviceOpenloanserviceResponse> {


	public String getApiMethodName() {
		return "taobao.baodian.topservice.openloanservice";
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

	public Class<BaodianTopserviceOpenloanserviceResponse> getResponseClass() {
		return BaodianTopserviceOpenloanserviceResponse.class;
	}

	public void check() {
		
	}
	
}
