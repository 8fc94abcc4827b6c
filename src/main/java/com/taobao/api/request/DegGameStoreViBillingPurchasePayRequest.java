/*
 * Request for paying a game-store purchase: the caller sets the device, the order, the payment and
 * its parameters as text, and getTextParams hands them on as the call's named parameters along
 * with any user-defined ones.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DegGameStoreViBillingPurchasePayResponse;

import java.util.Map;

/**
 * TOP API: taobao.deg.game.store.vi.billing.purchase.pay request. No source came with the tree: written from the
 * SDK's calls in TopServiceAccessor, its method name taken from its response class.
 */
public class DegGameStoreViBillingPurchasePayRequest extends BaseTaobaoRequest<DegGameStoreViBillingPurchasePayResponse> {

	private String device;
	private String orderId;
	private String payment;
	private String paymentParams;

	public void setDevice(String device) {
		this.device = device;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPaymentParams(String paymentParams) {
		this.paymentParams = paymentParams;
	}

	public String getApiMethodName() {
		return "taobao.deg.game.store.vi.billing.purchase.pay";
	}

	/**
	 * Each field goes in under its snake_case name, so orderId becomes order_id and paymentParams
	 * becomes payment_params.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("device", this.device);
		txtParams.a("order_id", this.orderId);
		txtParams.a("payment", this.payment);
		txtParams.a("payment_params", this.paymentParams);
		// udfParams is null until something adds one; when present, putAll runs last, so a
		// user-defined key such as "device" replaces the field's value.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<DegGameStoreViBillingPurchasePayResponse> getResponseClass() {
		return DegGameStoreViBillingPurchasePayResponse.class;
	}

	public void check() {
	}
}
