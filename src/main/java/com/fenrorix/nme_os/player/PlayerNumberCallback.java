/*
 * Receives the reply to the play-count report sent from statistic. Both the success and the error
 * replies are ignored, so the report never affects playback.
 */
package com.fenrorix.nme_os.player;

import com.fenrorix.nme_os.callback.ResponseCallback;

class PlayerNumberCallback extends ResponseCallback {
    final PlayerActivity activity;

    PlayerNumberCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
    }

}
