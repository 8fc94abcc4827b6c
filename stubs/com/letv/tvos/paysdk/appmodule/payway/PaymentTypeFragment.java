// Stand-in for the LeTV store pay SDK's payment-type page (not in the tree): it shows the store's
// payment types as buttons, and choosing one goes on to the pay page.
package com.letv.tvos.paysdk.appmodule.payway;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.letv.tvos.paysdk.application.network.RequestMaker;
import com.letv.tvos.paysdk.appmodule.PageSwitcher;
import com.letv.tvos.paysdk.appmodule.PaymentTypeHolder;
import com.letv.tvos.paysdk.appmodule.payway.model.PaymentTypeModel;

import java.io.IOException;

public class PaymentTypeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        PaymentTypeHolder holder = (PaymentTypeHolder) getActivity();
        if (holder.getPaymentTypes() == null) {
            try {
                holder.setPaymentTypes(RequestMaker.getInstance().getPaymentType().execute());
            } catch (IOException e) {
                Log.w("PaymentTypeFragment", "payment types not loaded", e);
                return list;
            }
        }
        for (PaymentTypeModel type : holder.getPaymentTypes()) {
            Button button = new Button(getActivity());
            button.setText(type.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PageSwitcher) getActivity()).switchFragment(getArguments().getInt("ReplaceToWhichFragment"), true);
                }
            });
            list.addView(button);
        }
        return list;
    }
}
