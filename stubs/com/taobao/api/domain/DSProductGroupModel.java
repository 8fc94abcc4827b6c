// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class DSProductGroupModel extends TaobaoObject {
    private DSProductModel product;
    private Long quantity;

    public DSProductModel getProduct() {
        return product;
    }

    public Long getQuantity() {
        return quantity;
    }
}
