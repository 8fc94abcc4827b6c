// Stand-in for the LeTV store pay SDK's holder of the payment types (not in the tree).
package com.letv.tvos.paysdk.appmodule;

import com.letv.tvos.paysdk.appmodule.payway.model.PaymentTypeModel;

import java.util.List;

public interface PaymentTypeHolder {
    void setPaymentTypes(List<PaymentTypeModel> list);

    List<PaymentTypeModel> getPaymentTypes();
}
