/*
 * Request for starting a game-store purchase: the caller sets the device, a product id, a price
 * and a quantity, and getTextParams returns them as the call's named parameters.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DegGameStoreViBillingPurchaseResponse;

import java.util.Map;

/**
 * TOP API: taobao.deg.game.store.vi.billing.purchase request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class DegGameStoreViBillingPurchaseRequest extends BaseTaobaoRequest<DegGameStoreViBillingPurchaseResponse> {

	private String device;
	private String productId;
	/**
	 * price and quantity are boxed Longs, so one that is never set stays null instead of 0.
	 */
	private Long price;
	private Long quantity;

	public void setDevice(String device) {
		this.device = device;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}

	public String getApiMethodName() {
		return "taobao.deg.game.store.vi.billing.purchase";
	}

	public Map<String, String> getTextParams() {
		// productId goes in as product_id; the other three names are the same as their fields.
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("device", this.device);
		txtParams.a("product_id", this.productId);
		txtParams.a("price", this.price);
		txtParams.a("quantity", this.quantity);
		// User-defined parameters are merged last with putAll, so one named, say, "quantity"
		// replaces the field's value.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<DegGameStoreViBillingPurchaseResponse> getResponseClass() {
		return DegGameStoreViBillingPurchaseResponse.class;
	}

	public void check() {
	}
}
