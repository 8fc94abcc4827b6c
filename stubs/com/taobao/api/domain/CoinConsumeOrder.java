// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class CoinConsumeOrder extends TaobaoObject {
    private Long amount;
    private Long creditAmount;
    private Long creditPeriod;
    private ConsumePromotionResultDO promotion;
    private String result;

    public Long getAmount() {
        return amount;
    }

    public Long getCreditAmount() {
        return creditAmount;
    }

    public Long getCreditPeriod() {
        return creditPeriod;
    }

    public ConsumePromotionResultDO getPromotion() {
        return promotion;
    }

    public String getResult() {
        return result;
    }
}
