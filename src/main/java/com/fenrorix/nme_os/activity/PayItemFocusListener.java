/*
 * Marks a payment-method item as selected while it is focused. It shows moreIndicator only when
 * there are more than four items and focus is not on one of the last two.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class PayItemFocusListener implements OnItemFocusListener {

    final ActPayCenterActivity activity;

    PayItemFocusListener(ActPayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int i) {
        View viewCenter = view.findViewById(R.id.payment_method);
        int itemCount = activity.adapter.getItemCount();
        if (hasFocus) {
            if (activity.items.size() > 4) {
                activity.moreIndicator.setVisibility(View.VISIBLE);
                // 焦点在最后两项时隐藏提示
                if (i == (itemCount - 2) || i == (--itemCount)) {
                    // With 6 adapter items, focus at position 4 or 5 hides the hint; the
                    // pre-decrement changes only the local itemCount.
                    activity.moreIndicator.setVisibility(View.INVISIBLE);
                }
            } else {
                activity.moreIndicator.setVisibility(View.INVISIBLE);
            }
            viewCenter.setSelected(true);
        } else {
            viewCenter.setSelected(false);
        }
    }
}
