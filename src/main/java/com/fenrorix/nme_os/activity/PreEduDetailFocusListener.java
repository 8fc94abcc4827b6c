/*
 * Moves focus into the detail activity's lesson grid when the bound view is clicked, so remote
 * navigation continues there.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

class PreEduDetailFocusListener implements View.OnClickListener{

    private final PreEduDetailActivity activity;

    PreEduDetailFocusListener(PreEduDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lessonGrid.requestFocus();
    }
}
