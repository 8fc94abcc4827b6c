// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;

public class TvpayOrderQueryResponse extends TaobaoResponse {
    private TvpayOrderQueryResponse$TopResultDo result;

    public TvpayOrderQueryResponse$TopResultDo getResult() {
        return result;
    }
}
