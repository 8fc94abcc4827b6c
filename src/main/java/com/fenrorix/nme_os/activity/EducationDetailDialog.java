/*
 * Shows the dialog_buy_info layout under the theme passed in. The content view is set in onCreate,
 * so it is applied when the dialog is first created or shown.
 */
package com.fenrorix.nme_os.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.fenrorix.nme_os.R;

public class EducationDetailDialog extends Dialog {
    final EducationDetailActivity activity;

    public EducationDetailDialog(EducationDetailActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_info);
    }
}
