/*
 * Tests the VideoActivity lesson player on Robolectric's ShadowVideoView, where no real media
 * plays. play builds the activity from the extras a detail screen sends and fires onPrepared by
 * hand. playFor seeks to a position, then lets 1.5 s of main-looper time pass so the activity's
 * scheduled position checks run. Free lessons keep playing and are counted by the server. Paid
 * ones pause at freeTime and show a PayDialog that leads to PayListActivity, and a playback error
 * makes the activity fetch the lesson's address again until its retries run out.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import contentserver.ContentServer;
import contentserver.MeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * Kept for its url, which the expected video paths are built from.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    /** A lesson as the detail screens start it; freeTime -1 when it is free. */
    static VideoActivity play(String lessonId, int freeTime) {
        // play is package-visible so SearchActivityTest can record plays with it. The payInfo,
        // userId, id and product_type extras are handed on unchanged to PayListActivity, as the
        // paid test checks.
        Intent intent = new Intent().putExtra("path", TestServer.get().url() + "video/" + lessonId + ".mp4")
                .putExtra("title", "拼音 " + lessonId).putExtra("video_id", lessonId)
                .putExtra("payInfo", "[]").putExtra("userId", "u-video").putExtra("id", "501")
                .putExtra("product_type", "edu").putExtra("freeTime", freeTime);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The device's player reports the video prepared.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        return activity;
    }

    private static void playFor(VideoActivity activity, int ms) {
        // seekTo only moves the shadow's position; the idle that follows lets the activity compare
        // that position with freeTime.
        activity.videoView.seekTo(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void freeLessonPlaysThroughTheStandInAndIsCounted() throws Exception {
        int plays = MeEndpoints.plays("501");
        VideoActivity activity = play("5011", -1);
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(server.url() + "video/5011.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // 600000 ms is far past any free time, yet a lesson with freeTime -1 keeps playing and
        // shows no dialog.
        playFor(activity, 600000);
        assertTrue(activity.videoView.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The play is reported asynchronously, so this waits for the count to rise by exactly one.
        await(() -> MeEndpoints.plays("501") == plays + 1);
    }

    @Test
    public void paidLessonPausesAtItsFreeTimeAndThePayButtonOpensThePayList() throws Exception {
        VideoActivity activity = play("5012", 5000);
        // 4000 ms is under the 5000 ms free time, so the lesson still plays.
        playFor(activity, 4000);
        assertTrue(activity.videoView.isPlaying());

        // At 5000 ms the free time is reached: playback pauses and the PayDialog shows.
        playFor(activity, 5000);
        assertFalse(activity.videoView.isPlaying());
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iv_btn_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("[]", pay.getStringExtra("payInfo"));
        assertEquals("u-video", pay.getStringExtra("userId"));
        assertEquals("501", pay.getStringExtra("id"));
        assertEquals("edu", pay.getStringExtra("product_type"));
        // The player finishes once it hands over to the pay list.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playbackErrorFetchesTheLessonsAddressAgainThenGivesUp() throws Exception {
        VideoActivity activity = play("6011", -1);
        ShadowVideoView video = shadowOf(activity.videoView);
        // An unreachable path plus an onError call imitates a failed stream; the await then sees
        // that the activity fetched the lesson's server address again.
        activity.videoView.setVideoPath("http://127.0.0.1:1/gone.mp4");
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        await(() -> (server.url() + "video/6011.mp4").equals(video.getVideoPath()));

        // With retryCount at zero no retries remain, so the next error finishes the activity
        // instead of fetching again.
        activity.retryCount = 0;
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(activity.isFinishing());
    }
}
