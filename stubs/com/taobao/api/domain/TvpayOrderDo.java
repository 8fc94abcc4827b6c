// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class TvpayOrderDo extends TaobaoObject {
    private String status;

    public String getStatus() {
        return status;
    }
}
