/*
 * When the video ends, stops playback, shows an end-of-playback toast and finishes the video
 * screen, so completion always leaves the player.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import io.vov.vitamio.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoActivity activity;

    VideoCompletionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoView.stopPlayback();
        Toast.makeText(activity, "播放结束", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
