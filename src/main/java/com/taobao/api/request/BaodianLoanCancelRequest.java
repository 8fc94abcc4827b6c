/*
 * Request for taobao.baodian.loan.cancel with no fields of its own; only user-defined parameters
 * from the base class are sent.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianLoanCancelResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.loan.cancel request
 * 
 */
public class BaodianLoanCancelRequest extends BaseTaobaoRequest<BaodianLoanCancelResponse> {


	public String getApiMethodName() {
		return "taobao.baodian.loan.cancel";
	}

	/**
	 * The map stays empty unless the base class holds user-defined parameters.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianLoanCancelResponse> getResponseClass() {
		return BaodianLoanCancelResponse.class;
	}

	public void check() {
		
	}
	
}
