/*
 * Hides VideoActivity's play/pause icon and title with INVISIBLE, so both keep their layout space
 * while hidden.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

class HideControlsTask implements Runnable {

    final VideoActivity activity;

    HideControlsTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playPauseIcon.setVisibility(View.INVISIBLE);
        activity.titleView.setVisibility(View.INVISIBLE);
    }
}
