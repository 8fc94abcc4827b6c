// Stand-in for the LeTV store pay SDK's payment type (not in the tree), as the store lists it.
package com.letv.tvos.paysdk.appmodule.payway.model;

public class PaymentTypeModel {
    private String name;

    public String getName() {
        return name;
    }
}
