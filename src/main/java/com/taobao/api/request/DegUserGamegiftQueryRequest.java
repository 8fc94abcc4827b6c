package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DegUserGamegiftQueryResponse;

import java.util.Map;

/**
 * TOP API: taobao.deg.user.gamegift.query request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class DegUserGamegiftQueryRequest extends BaseTaobaoRequest<DegUserGamegiftQueryResponse> {

	private Long status;

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getApiMethodName() {
		return "taobao.deg.user.gamegift.query";
	}

	/**
	 * status is passed as a Long, with no range or meaning enforced on this side.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("status", this.status);
		if(this.udfParams != null) {
			// This is added last, so a user-defined "status" overrides setStatus.
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<DegUserGamegiftQueryResponse> getResponseClass() {
		return DegUserGamegiftQueryResponse.class;
	}

	/**
	 * Nothing is validated, so status may stay unset.
	 */
	public void check() {
	}
}
