// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.DSPurchasableProductModel;
import java.util.List;

public class DegGameStoreViProductListResponse extends TaobaoResponse {
    private List<DSPurchasableProductModel> products;

    public List<DSPurchasableProductModel> getProducts() {
        return products;
    }
}
