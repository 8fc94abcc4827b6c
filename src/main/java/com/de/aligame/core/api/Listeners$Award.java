/*
 * Holds a field-by-field copy of an AwardVO, taken once in the constructor and then read through
 * getters. There are no setters, so the values never change after construction. Listeners$Activity
 * builds one of these for each AwardVO in its award list, and
 * Listeners$IReceiveAwardResultListener.onResult receives one as its first argument.
 */
package com.de.aligame.core.api;

import com.taobao.api.domain.AwardVO;

public class Listeners$Award{

		private Long activityId;
		private Long amount;
		private Long awardId;
		private String fullDesc;
		private Long groupCode;
		private String groupDesc;
		private String hyperlinkDesc;
		private String hyperlinkUrl;
		private String name;
		private Long price;
		private String serialNumber;
		private String simpleDesc;
		/**
		 * Kept as the boxed Long from the AwardVO, so it may be null and must be unboxed with
		 * care.
		 */
		private Long type;
		private String typeName;
		private String unit;

		/**
		 * vo must be non-null. Each of its fifteen getters is called once and the result is stored
		 * unchanged, so null fields stay null.
		 */
		public Listeners$Award(AwardVO vo) {
			this.activityId = vo.getActivityId();
			this.amount = vo.getAmount();
			this.awardId = vo.getAwardId();
			this.fullDesc = vo.getFullDesc();
			this.groupCode = vo.getGroupCode();
			this.groupDesc = vo.getGroupDesc();
			this.hyperlinkDesc = vo.getHyperlinkDesc();
			this.hyperlinkUrl = vo.getHyperlinkUrl();
			this.name = vo.getName();
			this.price = vo.getPrice();
			this.serialNumber = vo.getSerialNumber();
			this.simpleDesc = vo.getSimpleDesc();
			this.type = vo.getType();
			this.typeName = vo.getTypeName();
			this.unit = vo.getUnit();
		}

		public Long getActivityId() {
			return activityId;
		}
		public Long getAmount() {
			return amount;
		}
		public Long getAwardId() {
			return awardId;
		}
		public String getFullDesc() {
			return fullDesc;
		}
		public Long getGroupCode() {
			return groupCode;
		}
		public String getGroupDesc() {
			return groupDesc;
		}
		public String getHyperlinkDesc() {
			return hyperlinkDesc;
		}
		public String getHyperlinkUrl() {
			return hyperlinkUrl;
		}
		public String getName() {
			return name;
		}
		public Long getPrice() {
			return price;
		}
		public String getSerialNumber() {
			return serialNumber;
		}
		public String getSimpleDesc() {
			return simpleDesc;
		}
		public Long getType() {
			return type;
		}
		public String getTypeName() {
			return typeName;
		}
		public String getUnit() {
			return unit;
		}
	}
