/*
 * On click, starts UpdateService with a boolean "cancel" extra set to true, keeps that intent in
 * MeActivity's pendingIntent field, then dismisses its update dialog.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.service.UpdateService;

class MeCancelDownloadListener implements android.view.View.OnClickListener {
    final MeActivity activity;
    MeCancelDownloadListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pendingIntent = new Intent(this.activity, UpdateService.class);
        this.activity.pendingIntent.putExtra("cancel", true);
        this.activity.startService(this.activity.pendingIntent);
        this.activity.updateDialog.dismiss();
    }
}
