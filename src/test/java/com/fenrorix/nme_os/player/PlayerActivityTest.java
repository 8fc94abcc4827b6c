/*
 * Tests PlayerActivity on ShadowMediaPlayer with time driven by the main looper. A lesson with a
 * 5000 ms free time plays, stops once past it, and shows a dialog. The dialog's pay button starts
 * PayListActivity for a result, carrying the course id and product type.
 */
package com.fenrorix.nme_os.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.activity.PayListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Test
    public void lessonPlaysUntilItsFreeTimeThenThePayButtonOpensThePayList() {
        // The device's media player: a 60 s video, ready after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        // Same extras as VideoActivityTest.play, with freeTime 5000 ms.
        Intent intent = new Intent().putExtra("path", server.url() + "video/6021.mp4").putExtra("title", "认识颜色")
                .putExtra("video_id", "6021").putExtra("payInfo", "[]").putExtra("userId", "u-player")
                .putExtra("id", "602").putExtra("product_type", "Preshool").putExtra("freeTime", 5000);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        // After 3000 ms, with 100 ms spent preparing, about 2.9 s have played, under the 5 s free
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(activity.playerControl.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog() == null);

        // After 6000 ms in total, about 5.9 s have played, past 5000 ms, so playback has stopped
        // and the dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(activity.playerControl.isPlaying());
        assertTrue(activity.dialog.isShowing());

        activity.dialog.findViewById(R.id.iv_pay).performClick();
        // The pay list is started for a result, so its intent is read from the started-for-result
        // record.
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("602", pay.getStringExtra("id"));
        assertEquals("Preshool", pay.getStringExtra("product_type"));
    }
}
