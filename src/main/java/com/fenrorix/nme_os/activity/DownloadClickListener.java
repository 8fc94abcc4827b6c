/*
 * On click, starts UpdateService with the download URL, APK name and file size captured when the
 * listener was built, under the extras "downloadurl", "apkname" and "filesize". The intent is
 * stored in the activity's pendingIntent, and the update dialog is left open.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.service.UpdateService;

class DownloadClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    final String url;
    final String apkName;
    final String fileSize;
    DownloadClickListener(MainActivity activity, String url, String apkName, String fileSize) {
        this.activity = activity;
        this.url = url;
        this.apkName = apkName;
        this.fileSize = fileSize;
    }

    @Override
    public void onClick(View v) {
        this.activity.pendingIntent = new Intent(this.activity, UpdateService.class);
        this.activity.pendingIntent.putExtra("downloadurl", this.url);
        this.activity.pendingIntent.putExtra("apkname", this.apkName);
        this.activity.pendingIntent.putExtra("filesize", this.fileSize);
        this.activity.startService(this.activity.pendingIntent);
    }
}
