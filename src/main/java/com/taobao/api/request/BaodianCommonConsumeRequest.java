/*
 * Builds the taobao.baodian.common.consume request from six optional-looking string fields that
 * callers fill through plain setters. getTextParams turns them into the text parameters and
 * getResponseClass names BaodianCommonConsumeResponse as the reply type. check accepts the request
 * only when consumeToken and consumeType are set; the device and message fields may stay null.
 */
package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.BaodianCommonConsumeResponse;

import java.util.Map;

/**
 * TOP API: taobao.baodian.common.consume request
 * 
 */
public class BaodianCommonConsumeRequest extends BaseTaobaoRequest<BaodianCommonConsumeResponse> {

	/** 
	 * sdk传入的clientIp
	 */
	private String clientIp;
	/** 
	 * 消费Token，必填
	 */
	private String consumeToken;
	/** 
	 * 扣费类型，必填
	 */
	private String consumeType;
	/** 
	 * 设备的imei
	 */
	private String imei;
	/** 
	 * sdk传入的客户扣费后的反馈
	 */
	private String otherMsg;
	/** 
	 * sdk传入sim卡的手机号码
	 */
	private String phoneNum;

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getClientIp() {
		return this.clientIp;
	}

	public void setConsumeToken(String consumeToken) {
		this.consumeToken = consumeToken;
	}

	public String getConsumeToken() {
		return this.consumeToken;
	}

	public void setConsumeType(String consumeType) {
		this.consumeType = consumeType;
	}

	public String getConsumeType() {
		return this.consumeType;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImei() {
		return this.imei;
	}

	public void setOtherMsg(String otherMsg) {
		this.otherMsg = otherMsg;
	}

	public String getOtherMsg() {
		return this.otherMsg;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPhoneNum() {
		return this.phoneNum;
	}

	public String getApiMethodName() {
		return "taobao.baodian.common.consume";
	}

	/**
	 * A fresh map is built on every call, so a setter used after one call shows up in the next
	 * one; each field goes in under its snake_case name, for example consumeToken as
	 * consume_token.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("client_ip", this.clientIp);
		txtParams.a("consume_token", this.consumeToken);
		txtParams.a("consume_type", this.consumeType);
		txtParams.a("imei", this.imei);
		txtParams.a("other_msg", this.otherMsg);
		txtParams.a("phone_num", this.phoneNum);
		// User-defined parameters held by BaseTaobaoRequest are merged after the six named fields
		// and skipped entirely when that map is null.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<BaodianCommonConsumeResponse> getResponseClass() {
		return BaodianCommonConsumeResponse.class;
	}

	/**
	 * Only consumeToken and consumeType are checked; clientIp, imei, otherMsg and phoneNum pass
	 * even when null, and any failure comes out as ApiRuleException.
	 */
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(consumeToken, "consumeToken");
		RequestCheckUtils.checkNotEmpty(consumeType, "consumeType");
	}
	
}
