/*
 * Carries appkey, channel, sdkVer and the Long type for taobao.baodian.server.sdk.config.get and
 * names BaodianServerSdkConfigGetResponse for the reply. check is empty, so none of the four
 * fields is required.
 */
package com.taobao.api.request;

import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianServerSdkConfigGetResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.server.sdk.config.get request
 * 
 */
public class BaodianServerSdkConfigGetRequest extends BaseTaobaoRequest<BaodianServerSdkConfigGetResponse> {

	/** 
	 * sdk传入的appkey
	 */
	private String appkey;
	/** 
	 * sdk传入的channel
	 */
	private String channel;
	/** 
	 * 接入支付SDK的版本信息
	 */
	private String sdkVer;
	/** 
	 * 类型
	 */
	private Long type;

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getAppkey() {
		return this.appkey;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return this.channel;
	}

	public void setSdkVer(String sdkVer) {
		this.sdkVer = sdkVer;
	}

	public String getSdkVer() {
		return this.sdkVer;
	}

	/**
	 * type is a Long and is passed on as an object alongside the string fields.
	 */
	public void setType(Long type) {
		this.type = type;
	}

	public Long getType() {
		return this.type;
	}

	public String getApiMethodName() {
		return "taobao.baodian.server.sdk.config.get";
	}

	/**
	 * Sends the four fields as appkey, channel, sdk_ver and type, then merges user-defined
	 * parameters from the base class if present.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("appkey", this.appkey);
		txtParams.a("channel", this.channel);
		txtParams.a("sdk_ver", this.sdkVer);
		txtParams.a("type", this.type);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianServerSdkConfigGetResponse> getResponseClass() {
		return BaodianServerSdkConfigGetResponse.class;
	}

	/**
	 * No validation: any of the four fields may be null when the request is sent.
	 */
	public void check() {
		
	}
	
}
