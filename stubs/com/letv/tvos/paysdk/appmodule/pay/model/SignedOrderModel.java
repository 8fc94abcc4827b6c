// Stand-in for the LeTV store pay SDK's signed order (not in the tree), as the store answers it.
package com.letv.tvos.paysdk.appmodule.pay.model;

public class SignedOrderModel {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
