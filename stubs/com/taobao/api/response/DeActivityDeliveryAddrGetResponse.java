// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.DeliveryAddressVO;
import java.util.List;

public class DeActivityDeliveryAddrGetResponse extends TaobaoResponse {
    private List<DeliveryAddressVO> deliveryAddressVoList;

    public List<DeliveryAddressVO> getDeliveryAddressVoList() {
        return deliveryAddressVoList;
    }
}
