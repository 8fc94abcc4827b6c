/*
 * Handles the delayed HIDE_RECORD message by hiding the resume hint and clearing isRecordShow, so
 * OK/Enter goes back to toggling playback. Other message codes are ignored.
 */
package com.fenrorix.nme_os.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayerHandler extends Handler {
    final PlayerActivity activity;

    PlayerHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PlayerActivity.HIDE_RECORD:
                activity.tv_record.setVisibility(View.GONE);
                activity.isRecordShow = false;
                break;
        }
    }
}
