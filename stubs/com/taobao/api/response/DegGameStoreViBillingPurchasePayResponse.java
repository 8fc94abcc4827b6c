// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;

public class DegGameStoreViBillingPurchasePayResponse extends TaobaoResponse {
    private String orderId;
    private String paymentData;
    private String purchaseStatus;

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }
}
