/*
 * Gathers the eleven fields of a taobao.de.activity.luckydraw call, such as account, behaviour and
 * confirm keys, device and channel data, market, sequence id and uuid. getTextParams sends all of
 * them under snake_case names, plus any extra parameters. check requires only eventKey, machineId
 * and sequenceId. Because the class implements TaobaoRequest directly, its header map, extra
 * parameters and timestamp live here rather than in a base class.
 */
package com.taobao.api.request;

import com.taobao.api.ApiRuleException;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.response.DeActivityLuckydrawResponse;

import java.util.Map;

/**
 * TOP API: taobao.de.activity.luckydraw request
 * 
 */
public class DeActivityLuckydrawRequest implements TaobaoRequest<DeActivityLuckydrawResponse> {

	/**
	 * Added after the eleven named fields in getTextParams, and only when it is not null.
	 */
	private TaobaoHashMap extraParams;

	/** 
	 * 参数Account_id
	 */
	private String accountId;
	/** 
	 * 参数行为Key
	 */
	private String behaviorKey;
	/** 
	 * App频道参数
	 */
	private String channel;
	/** 
	 * 参数Confirm_key
	 */
	private String confirmKey;
	/** 
	 * 手机型号
	 */
	private String deviceModel;
	/** 
	 * 活动频道
	 */
	private String distribChannel;
	/** 
	 * 参数Event_key
	 */
	private String eventKey;
	/** 
	 * 参数Machine_id
	 */
	private String machineId;
	/** 
	 * 市场
	 */
	private String market;
	/** 
	 * 参数Sequence_id
	 */
	private Long sequenceId;
	/** 
	 * 用户UUID
	 */
	private String uuid;

	/**
	 * 请求头Map
	 */
	private Map<String, String> headers;

	/**
	 * Builds the header map at construction, so getHeaderMap always returns this same non-null
	 * map.
	 */
	public DeActivityLuckydrawRequest() {
		headers = new TaobaoHashMap();
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountId() {
		return this.accountId;
	}

	public void setBehaviorKey(String behaviorKey) {
		this.behaviorKey = behaviorKey;
	}

	public String getBehaviorKey() {
		return this.behaviorKey;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return this.channel;
	}

	public void setConfirmKey(String confirmKey) {
		this.confirmKey = confirmKey;
	}

	public String getConfirmKey() {
		return this.confirmKey;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceModel() {
		return this.deviceModel;
	}

	public void setDistribChannel(String distribChannel) {
		this.distribChannel = distribChannel;
	}

	public String getDistribChannel() {
		return this.distribChannel;
	}

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	public String getEventKey() {
		return this.eventKey;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getMachineId() {
		return this.machineId;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getMarket() {
		return this.market;
	}

	/**
	 * The one numeric field; check still requires it to be set, so a null sequenceId is rejected.
	 */
	public void setSequenceId(Long sequenceId) {
		this.sequenceId = sequenceId;
	}

	public Long getSequenceId() {
		return this.sequenceId;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	public String getApiMethodName() {
		return "taobao.de.activity.luckydraw";
	}

	/**
	 * Every field is added on each call, including unset ones, for example distribChannel as
	 * distrib_channel and sequenceId as sequence_id; extraParams is merged last.
	 */
	public Map<String, String> getTextParams() {
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.a("account_id", this.accountId);
		txtParams.a("behavior_key", this.behaviorKey);
		txtParams.a("channel", this.channel);
		txtParams.a("confirm_key", this.confirmKey);
		txtParams.a("device_model", this.deviceModel);
		txtParams.a("distrib_channel", this.distribChannel);
		txtParams.a("event_key", this.eventKey);
		txtParams.a("machine_id", this.machineId);
		txtParams.a("market", this.market);
		txtParams.a("sequence_id", this.sequenceId);
		txtParams.a("uuid", this.uuid);
		if(this.extraParams != null) {
			txtParams.putAll(this.extraParams);
		}
		return txtParams;
	}

	/**
	 * Returns the live map, not a copy, so headers a caller adds travel with this request.
	 */
	public Map<String, String> getHeaderMap() {
		return this.headers;
	}

	public Class<DeActivityLuckydrawResponse> getResponseClass() {
		return DeActivityLuckydrawResponse.class;
	}

	/**
	 * Three of the eleven fields are required, checked in the order eventKey, machineId,
	 * sequenceId, so the first missing one is the one reported; the other eight may be null.
	 */
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(eventKey, "eventKey");
		RequestCheckUtils.checkNotEmpty(machineId, "machineId");
		RequestCheckUtils.checkNotEmpty(sequenceId, "sequenceId");
	}

	

	/**
	 * Not sent in getTextParams; it is reachable only through setTimestamp and getTimestamp.
	 */
	private Long timestamp;

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	public Long getTimestamp() {
		return this.timestamp;
	}
}
