// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class UpdateDeliveryAddressVO extends TaobaoObject {
    private Boolean updateAddress;

    public Boolean getUpdateAddress() {
        return updateAddress;
    }
}
