// Stand-in for the LeTV store pay SDK's order states (not in the tree), as the store answers them.
package com.letv.tvos.paysdk.appmodule.pay.model;

import java.util.Map;

public class CheckedOrdersStateModel {
    private Map<String, Boolean> paid;

    public boolean isPaid(String orderNumber) {
        return paid != null && Boolean.TRUE.equals(paid.get(orderNumber));
    }
}
