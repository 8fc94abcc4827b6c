// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class CoinChargeOrder extends TaobaoObject {
    private String alipayOrderId;

    public String getAlipayOrderId() {
        return alipayOrderId;
    }
}
