/*
 * Wraps a GameGiftRecordDto, storing its recordId as giftId along with its cpItemId and status,
 * which can then only be read.
 */
package com.de.aligame.core.api;

import com.taobao.api.domain.GameGiftRecordDto;

public class Listeners$Gift{

		private String cpItemId;
		private Long giftId;
		private Long status;

		public String getCpItemId() {
			return cpItemId;
		}
		public Long getGiftId() {
			return giftId;
		}
		public Long getStatus() {
			return status;
		}

		public Listeners$Gift(GameGiftRecordDto dto) {
			this.giftId = dto.getRecordId();
			this.cpItemId = dto.getCpItemId();
			this.status = dto.getStatus();
		}
	}
