package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DegGamegiftRecordMarkResponse;

import java.util.Map;

/**
 * TOP API: taobao.deg.gamegift.record.mark request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class DegGamegiftRecordMarkRequest extends BaseTaobaoRequest<DegGamegiftRecordMarkResponse> {

	private Long recordId;
	private String extOrderId;

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public void setExtOrderId(String extOrderId) {
		this.extOrderId = extOrderId;
	}

	public String getApiMethodName() {
		return "taobao.deg.gamegift.record.mark";
	}

	/**
	 * Keys are the snake_case wire names, record_id and ext_order_id. The Long is handed to the
	 * map as it is, with no conversion here.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("record_id", this.recordId);
		txtParams.a("ext_order_id", this.extOrderId);
		if(this.udfParams != null) {
			// This is merged last, so a user-defined entry with either key replaces the named
			// value.
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<DegGamegiftRecordMarkResponse> getResponseClass() {
		return DegGamegiftRecordMarkResponse.class;
	}

	/**
	 * No field is required here. Either id may be left unset.
	 */
	public void check() {
	}
}
