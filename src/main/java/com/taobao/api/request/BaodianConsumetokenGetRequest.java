/*
 * Collects the order data for taobao.baodian.consumetoken.get: amount, order id, app key, notify
 * address, option, SDK version and title. getTextParams sends all seven under snake_case names,
 * and check requires six of them. option is the only field check leaves out, so a request without
 * it still passes validation.
 */
package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianConsumetokenGetResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.consumetoken.get request
 * 
 */
public class BaodianConsumetokenGetRequest extends BaseTaobaoRequest<BaodianConsumetokenGetResponse> {

	/** 
	 * 支付金额
	 */
	private Long amount;
	/** 
	 * 支付业务系统订单号
	 */
	private String appOrderId;
	/** 
	 * cpAppKey，支付SDK指定接入的appkey
	 */
	private String cpAppKey;
	/** 
	 * 支付结果通知地址
	 */
	private String notifyUrl;
	/** 
	 * 表示sdk登录状态
	 */
	private Long option;
	/** 
	 * 接入支付SDK的版本信息
	 */
	private String sdkVer;
	/** 
	 * 商品标题
	 */
	private String title;

	/**
	 * amount is a Long, not a string, and check still runs it through checkNotEmpty, so a null
	 * amount fails validation.
	 */
	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public Long getAmount() {
		return this.amount;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	public String getAppOrderId() {
		return this.appOrderId;
	}

	public void setCpAppKey(String cpAppKey) {
		this.cpAppKey = cpAppKey;
	}

	public String getCpAppKey() {
		return this.cpAppKey;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getNotifyUrl() {
		return this.notifyUrl;
	}

	/**
	 * option is the one field not validated in check, so it may be left null.
	 */
	public void setOption(Long option) {
		this.option = option;
	}

	public Long getOption() {
		return this.option;
	}

	public void setSdkVer(String sdkVer) {
		this.sdkVer = sdkVer;
	}

	public String getSdkVer() {
		return this.sdkVer;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public String getApiMethodName() {
		return "taobao.baodian.consumetoken.get";
	}

	/**
	 * Builds a new map on each call with all seven fields, for example appOrderId as app_order_id
	 * and sdkVer as sdk_ver, then merges the base class's user-defined parameters when present.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("amount", this.amount);
		txtParams.a("app_order_id", this.appOrderId);
		txtParams.a("cp_app_key", this.cpAppKey);
		txtParams.a("notify_url", this.notifyUrl);
		txtParams.a("option", this.option);
		txtParams.a("sdk_ver", this.sdkVer);
		txtParams.a("title", this.title);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianConsumetokenGetResponse> getResponseClass() {
		return BaodianConsumetokenGetResponse.class;
	}

	/**
	 * Checks six fields in order and stops at the first failure with ApiRuleException; option is
	 * deliberately absent from this list.
	 */
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(amount, "amount");
		RequestCheckUtils.checkNotEmpty(appOrderId, "appOrderId");
		RequestCheckUtils.checkNotEmpty(cpAppKey, "cpAppKey");
		RequestCheckUtils.checkNotEmpty(notifyUrl, "notifyUrl");
		RequestCheckUtils.checkNotEmpty(sdkVer, "sdkVer");
		RequestCheckUtils.checkNotEmpty(title, "title");
	}
	
}
