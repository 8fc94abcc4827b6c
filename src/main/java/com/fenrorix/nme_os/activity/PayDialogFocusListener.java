/*
 * Shows the dialog's focus indicator and moves it onto whichever button gains focus, passing the
 * small corner size to ViewUtil.moveFocus; when a button loses focus, the indicator is hidden.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.ViewUtil;

class PayDialogFocusListener implements View.OnFocusChangeListener {

    final PayDialog dialog;

    PayDialogFocusListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            dialog.focusIndicator.setVisibility(View.VISIBLE);
            ViewUtil.moveFocus(dialog.focusIndicator, view, 1, 0, dialog.activity.getResources()
                    .getDimensionPixelSize(R.dimen.corner_small));
        } else {
            dialog.focusIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
