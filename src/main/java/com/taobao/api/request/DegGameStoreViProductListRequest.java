package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DegGameStoreViProductListResponse;

import java.util.Map;

/**
 * TOP API: taobao.deg.game.store.vi.product.list request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class DegGameStoreViProductListRequest extends BaseTaobaoRequest<DegGameStoreViProductListResponse> {

	private String device;

	public void setDevice(String device) {
		this.device = device;
	}

	public String getApiMethodName() {
		return "taobao.deg.game.store.vi.product.list";
	}

	/**
	 * The map holds only "device" plus any user-defined parameters. The key string is the wire
	 * name and does not follow the field.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("device", this.device);
		if(this.udfParams != null) {
			// This runs after the named key, so a user-defined "device" entry overrides the
			// setter's value.
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<DegGameStoreViProductListResponse> getResponseClass() {
		return DegGameStoreViProductListResponse.class;
	}

	public void check() {
	}
}
