// Stand-in for the TOP client library's order result object (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoObject;
import com.taobao.api.domain.TvpayOrderDo;

public class TvpayOrderQueryResponse$TopResultDo extends TaobaoObject {
    private String code;
    private TvpayOrderDo data;

    public String getCode() {
        return code;
    }

    public TvpayOrderDo getData() {
        return data;
    }
}
