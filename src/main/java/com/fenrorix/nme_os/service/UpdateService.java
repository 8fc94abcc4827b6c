/*
 * Downloads and installs an update package. A start intent either cancels the running DownloadTask
 * or begins a new one on a background thread, writing to a file named by the apkname extra. The
 * task reports back through handler, and on success installApk opens the system installer for the
 * file and stops the service.
 */
package com.fenrorix.nme_os.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenrorix.nme_os.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class UpdateService extends Service {
    private File apkFile;
    private DownloadTask downloadTask = null;
    /**
     * Built during service construction on the main thread, so results posted by the download
     * thread are handled there.
     */
    Handler handler = new UpdateHandler(this);

    final void installApk() {
        makeApkExecutable();
        Uri uri = Uri.fromFile(apkFile);

        String type = "application/vnd.android.package-archive";

        Intent intent = new Intent(Intent.ACTION_VIEW);  //指定安装的动作

        // Required because the activity is started from a service, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setDataAndType(uri, type);

        startActivity(intent);

        this.stopSelf();
    }
    private void makeApkExecutable() {
        String path = apkFile.getAbsolutePath();
        Runtime runtime = Runtime.getRuntime();
        // Sets mode 755 so other apps, such as the installer, can read the package file.
        String[] commands = {"chmod", "755", path};
        try {
            runtime.exec(commands);
        } catch (IOException e) {
            this.handler.sendEmptyMessage(1);
            this.stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            this.stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A cancel request ends the running copy loop and stops the service without installing.
        if (intent.getBooleanExtra("cancel", false)) {
            if (null != this.downloadTask) {
                this.downloadTask.cancel();
                this.downloadTask = null;
            }
            this.stopSelf();
        } else {

            String downloadUrl = intent.getStringExtra("downloadurl");
            // Settings starts the download without "filesize": the task then reads the size off the
            // response.
            String size = intent.getStringExtra("filesize");
            int fileSize = TextUtils.isEmpty(size) ? 0 : Integer.parseInt(size);
            this.apkFile = FileUtils.createFile(intent.getStringExtra("apkname"));
            this.downloadTask = new DownloadTask(this, downloadUrl, apkFile, fileSize);
            new Thread(this.downloadTask).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
