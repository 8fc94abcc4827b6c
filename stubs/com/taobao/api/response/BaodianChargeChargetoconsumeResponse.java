// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.CoinChargeOrder;

public class BaodianChargeChargetoconsumeResponse extends TaobaoResponse {
    private CoinChargeOrder coinChargeOrder;

    public CoinChargeOrder getCoinChargeOrder() {
        return coinChargeOrder;
    }
}
