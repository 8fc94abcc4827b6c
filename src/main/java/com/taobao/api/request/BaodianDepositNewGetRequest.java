/*
 * Sends device model, device uuid and SDK version to the call named
 * taobao.baodian.deposit.get.with.sdkversion, which differs from the class name. No field is
 * required.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianDepositNewGetResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.deposit.get.with.sdkversion request
 * 
 */
public class BaodianDepositNewGetRequest extends BaseTaobaoRequest<BaodianDepositNewGetResponse> {

	/** 
	 * 扣费手机型号
	 */
	private String deviceModel;
	/** 
	 * 用户设备标识
	 */
	private String uuid;
	/** 
	 * 接入支付SDK版本
	 */
	private String sdkVersion;

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceModel() {
		return this.deviceModel;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getSdkVersion() {
		return this.sdkVersion;
	}

	public String getApiMethodName() {
		return "taobao.baodian.deposit.get.with.sdkversion";
	}

	/**
	 * All three fields go under snake_case names, sdkVersion as sdk_version; user-defined
	 * parameters from the base class are merged afterwards when not null.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("device_model", this.deviceModel);
		txtParams.a("uuid", this.uuid);
		txtParams.a("sdk_version", this.sdkVersion);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianDepositNewGetResponse> getResponseClass() {
		return BaodianDepositNewGetResponse.class;
	}

	/**
	 * Left empty, so every field may be null and validation never raises ApiRuleException.
	 */
	public void check() {
		
	}
	
}
