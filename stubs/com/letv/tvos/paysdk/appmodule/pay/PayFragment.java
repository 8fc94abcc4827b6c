// Stand-in for the LeTV store pay SDK's pay page (not in the tree): it has the store sign the
// order, shows whether the store holds it paid, and goes back to the payment types on back.
package com.letv.tvos.paysdk.appmodule.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tvos.paysdk.R;
import com.letv.tvos.paysdk.application.network.RequestMaker;
import com.letv.tvos.paysdk.appmodule.BackPressHandler;
import com.letv.tvos.paysdk.appmodule.PageSwitcher;
import com.letv.tvos.paysdk.appmodule.pay.model.CheckedOrdersStateModel;
import com.letv.tvos.paysdk.appmodule.pay.model.LetvOrder;

import java.io.IOException;
import java.util.Collections;

public class PayFragment extends Fragment implements BackPressHandler {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView status = new TextView(getActivity());
        LetvOrder order = (LetvOrder) getArguments().getSerializable("LetvOrderImpl");
        try {
            String orderNumber = RequestMaker.getInstance().getOrderInfoRequest(order).execute().getOrderNumber();
            CheckedOrdersStateModel state = RequestMaker.getInstance().checkPayStateRequest(
                    Collections.singletonList(orderNumber), order.getUsername(), order.getAccessToken(),
                    order.getMaster()).execute();
            status.setText(getString(state.isPaid(orderNumber) ? R.string.letv_pay_sdk_paid : R.string.letv_pay_sdk_unpaid,
                    orderNumber));
        } catch (IOException e) {
            Log.w("PayFragment", "order not signed", e);
        }
        return status;
    }

    @Override
    public void handleBackPress() {
        ((PageSwitcher) getActivity()).switchFragment(getArguments().getInt("ReplaceToWhichFragment"), true);
    }
}
