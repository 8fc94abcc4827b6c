/*
 * Mirrors item focus on the title's selected state. The more indicator is shown only while more
 * than four products are listed and focus is not on one of the last two items.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class PayListFocusListener implements OnItemFocusListener {
    final PayListActivity activity;
    PayListFocusListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus, int position) {
        View title = itemView.findViewById(R.id.content_title);
        int itemCount = this.activity.productAdapter.getItemCount();
        if (hasFocus) {
            if (this.activity.products.size() > 4) {
                this.activity.moreIndicator.setVisibility(View.VISIBLE);
                // With 6 items, focusing position 4 or 5 hides the indicator, while positions 0 to
                // 3 show it. The count here comes from the adapter, but the threshold uses the
                // products list.
                if (position == itemCount - 2 || position == itemCount - 1) {
                    this.activity.moreIndicator.setVisibility(View.INVISIBLE);
                }
            } else {
                this.activity.moreIndicator.setVisibility(View.INVISIBLE);
            }
            title.setSelected(true);
            return;
        }
        title.setSelected(false);
    }
}
