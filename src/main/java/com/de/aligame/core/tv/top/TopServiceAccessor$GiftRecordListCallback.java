/*
 * Listener passed to getGameGiftRecords, which asks only for records with status 1.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.GameGiftRecordDto;

import java.util.List;

public interface TopServiceAccessor$GiftRecordListCallback extends TopServiceAccessor$BaseCallback {
    void onGiftRecords(List<GameGiftRecordDto> gameGiftRecordDtoArray);
}
