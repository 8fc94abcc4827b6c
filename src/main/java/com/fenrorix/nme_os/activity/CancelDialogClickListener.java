/*
 * Closes the settings activity's update dialog when the bound view is clicked, without touching
 * any other state.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener{

    private final SettingsActivity activity;

    CancelDialogClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();
    }
}
