package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DegGameStoreViLicenseActivateResponse;

import java.util.Map;

/**
 * TOP API: taobao.deg.game.store.vi.license.activate request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class DegGameStoreViLicenseActivateRequest extends BaseTaobaoRequest<DegGameStoreViLicenseActivateResponse> {

	private String device;

	public void setDevice(String device) {
		this.device = device;
	}

	public String getApiMethodName() {
		return "taobao.deg.game.store.vi.license.activate";
	}

	/**
	 * The key strings below are what the server receives, so they stay fixed even if the fields
	 * are renamed.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("device", this.device);
		if(this.udfParams != null) {
			// This is added last, so a user-defined parameter named "device" replaces the value
			// set above.
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<DegGameStoreViLicenseActivateResponse> getResponseClass() {
		return DegGameStoreViLicenseActivateResponse.class;
	}

	/**
	 * Nothing is checked, so the request can be built and sent with device unset.
	 */
	public void check() {
	}
}
