// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class ConsumePromotionResultDO extends TaobaoObject {
    private String itemMsg;
    private String key;
    private String title;
    private Long type;

    public String getItemMsg() {
        return itemMsg;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public Long getType() {
        return type;
    }
}
