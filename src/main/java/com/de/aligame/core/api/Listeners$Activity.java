/*
 * Copies an ActivityVO's scalar fields and its award list into an object that is read only through
 * getters. Each AwardVO is wrapped in a Listeners$Award in the list's iteration order, so callers
 * never handle ActivityVO or AwardVO types.
 */
package com.de.aligame.core.api;

import com.taobao.api.domain.ActivityVO;
import com.taobao.api.domain.AwardVO;

import java.util.ArrayList;
import java.util.List;

public class Listeners$Activity{

		private Long accessAmount;
		private Long activityId;
		private String activityUrl;
		private List<Listeners$Award> awards;
		private Long consumeAmount;
		private String description;
		private Long endTime;
		private String eventKey;
		private Long luckyChannel;
		private Long luckyType;
		private String name;
		private Long startTime;

		/**
		 * Reads each getter of vo once at construction, so later changes to vo's scalar values are
		 * not reflected here.
		 */
		public Listeners$Activity(ActivityVO vo) {
			this.accessAmount = vo.getAccessAmount();
			this.activityId = vo.getActivityId();
			this.activityUrl = vo.getActivityUrl();
			this.consumeAmount = vo.getConsumeAmount();
			this.description = vo.getDescription();
			this.endTime = vo.getEndTime();
			this.eventKey = vo.getEventKey();
			this.luckyChannel = vo.getLuckyChannel();
			this.luckyType = vo.getLuckyType();
			this.name = vo.getName();
			this.startTime = vo.getStartTime();
			List<AwardVO> list = vo.getAwards();
			// vo.getAwards() must not return null, because list.size() would throw
			// NullPointerException; an empty list gives an empty awards list.
			this.awards = new ArrayList<Listeners$Award>(list.size());
			for (AwardVO it : list) {
				this.awards.add(new Listeners$Award(it));
			}
		}

		public Long getAccessAmount() {
			return accessAmount;
		}
		public Long getActivityId() {
			return activityId;
		}
		public String getActivityUrl() {
			return activityUrl;
		}
		/**
		 * Returns the internal list itself, so a caller's add or remove changes this activity's
		 * awards.
		 */
		public List<Listeners$Award> getAwards() {
			return awards;
		}
		public Long getConsumeAmount() {
			return consumeAmount;
		}
		public String getDescription() {
			return description;
		}
		public Long getEndTime() {
			return endTime;
		}
		public String getEventKey() {
			return eventKey;
		}
		public Long getLuckyChannel() {
			return luckyChannel;
		}
		public Long getLuckyType() {
			return luckyType;
		}
		public String getName() {
			return name;
		}
		public Long getStartTime() {
			return startTime;
		}
	}
