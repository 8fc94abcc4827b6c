// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.CoinUserDepositNew;

public class BaodianDepositNewGetResponse extends TaobaoResponse {
    private CoinUserDepositNew result;

    public CoinUserDepositNew getResult() {
        return result;
    }
}
