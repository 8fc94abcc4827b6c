/*
 * Routes clicks on the pay dialog's buttons. Pay copies payInfo, userId, id and product_type from
 * the video screen's launching intent into a new PayListActivity intent, then finishes the video
 * screen. Cancel dismisses the dialog, which also finishes that screen.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.R;

class PayDialogClickListener implements View.OnClickListener {

    final PayDialog dialog;

    PayDialogClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_pay:
                Intent intent = dialog.activity.getIntent();
                String payInfo = intent.getStringExtra("payInfo");
                String userId = intent.getStringExtra("userId");
                String productId = intent.getStringExtra("id");
                String productType = intent.getStringExtra("product_type");
                // The intent variable is reused: all four extras are read from the original intent
                // before it is replaced.
                intent = new Intent(dialog.activity, PayListActivity.class);
                intent.putExtra("payInfo", payInfo);
                intent.putExtra("userId", userId);
                intent.putExtra("id", productId);
                intent.putExtra("product_type", productType);
                dialog.activity.startActivity(intent);
                dialog.activity.finish();
                break;
            case R.id.iv_btn_cancel:
                dialog.dismiss();
                break;
        }
    }
}
