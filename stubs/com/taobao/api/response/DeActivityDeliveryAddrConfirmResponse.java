// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.UpdateDeliveryAddressVO;

public class DeActivityDeliveryAddrConfirmResponse extends TaobaoResponse {
    private UpdateDeliveryAddressVO updateDeliveryAddressVo;

    public UpdateDeliveryAddressVO getUpdateDeliveryAddressVo() {
        return updateDeliveryAddressVo;
    }
}
