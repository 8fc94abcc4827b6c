// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class GameGiftRecordDto extends TaobaoObject {
    private String cpItemId;
    private Long recordId;
    private Long status;

    public String getCpItemId() {
        return cpItemId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getStatus() {
        return status;
    }
}
