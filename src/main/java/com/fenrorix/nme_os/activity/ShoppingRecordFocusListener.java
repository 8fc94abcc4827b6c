/*
 * Mirrors a record cell's focus onto the selected state of its R.id.item_bg child, so that
 * background's state-based drawable shows which row has focus.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class ShoppingRecordFocusListener implements OnItemFocusListener{

    private final ShoppingRecordActivity activity;

    ShoppingRecordFocusListener(ShoppingRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        View view1 = view.findViewById(R.id.item_bg);

        if (hasFocus){
            view1.setSelected(true);
        }else {
            view1.setSelected(false);
        }
    }
}
