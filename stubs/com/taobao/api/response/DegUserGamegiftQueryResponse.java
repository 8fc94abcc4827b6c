// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.GameGiftRecordDto;
import java.util.List;

public class DegUserGamegiftQueryResponse extends TaobaoResponse {
    private List<GameGiftRecordDto> records;

    public List<GameGiftRecordDto> getRecords() {
        return records;
    }
}
