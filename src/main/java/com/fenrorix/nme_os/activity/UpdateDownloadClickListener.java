/*
 * Starts the update download when clicked. It shows a toast, passes the download URL and APK name
 * to UpdateService as "downloadurl" and "apkname" extras, then closes the update dialog.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenrorix.nme_os.service.UpdateService;

class UpdateDownloadClickListener implements View.OnClickListener{

    private final SettingsActivity activity;
    final String downloadUrl;
    final String apkName;

    UpdateDownloadClickListener(SettingsActivity activity,String downloadUrl,String apkName){
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.apkName = apkName;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity,"升级包后台下载中...",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity,UpdateService.class);
        intent.putExtra("downloadurl", downloadUrl);
        intent.putExtra("apkname", apkName);
        activity.startService(intent);
        activity.updateDialog.dismiss();
    }
}
