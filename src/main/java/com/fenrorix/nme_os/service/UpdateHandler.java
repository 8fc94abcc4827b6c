/*
 * Runs on the thread that built it and turns the download result into action: message 0 starts
 * installation, and any other code shows a failure toast and stops the service.
 */
package com.fenrorix.nme_os.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
    final UpdateService service;


    UpdateHandler(UpdateService service) {

        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.service.installApk();
        } else {
            Toast.makeText(this.service, "升级失败", Toast.LENGTH_SHORT).show();
            this.service.stopSelf();
        }
    }


}
