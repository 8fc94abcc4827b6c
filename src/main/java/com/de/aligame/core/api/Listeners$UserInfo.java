/*
 * Builds a read-only user record by copying seven values from a BaodianUserInfo model in its
 * constructor. Nothing is computed or checked, and fields that are null in the model stay null
 * here.
 */
package com.de.aligame.core.api;

import com.de.aligame.core.tv.models.BaodianUserInfo;

/*
 * user info class
 */
public class Listeners$UserInfo{

		private Long baodianBalance;
		private Long credit;
		/**
		 * A boxed Boolean, so it has three states: true, false, or null if the model gave none.
		 */
		private Boolean deviceAuth;
		private Long gamePoint;
		private String userAuthCode;
		private String userId;
		private String userNick;

		public Long getBaodianBalance() {
			return baodianBalance;
		}
		public Long getCredit() {
			return credit;
		}
		public Boolean getDeviceAuth() {
			return deviceAuth;
		}
		public Long getGamePoint() {
			return gamePoint;
		}
		public String getUserAuthCode() {
			return userAuthCode;
		}
		public String getUserId() {
			return userId;
		}
		public String getUserNick() {
			return userNick;
		}

		public Listeners$UserInfo(BaodianUserInfo baodianUserInfo) {
			this.userNick = baodianUserInfo.getUserNick();
			this.userId = baodianUserInfo.getUserId();
			this.baodianBalance = baodianUserInfo.getBaodianBalance();
			this.credit = baodianUserInfo.getCredit();
			this.userAuthCode = baodianUserInfo.getUserAuthCode();
			this.gamePoint = baodianUserInfo.getGamePoint();
			this.deviceAuth = baodianUserInfo.getDeviceAuth();
		}
	}
