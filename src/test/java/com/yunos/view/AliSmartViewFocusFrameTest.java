/*
 * Tests the frame's idle timer: after a key, scrollPending stays false for five idle seconds and
 * turns true just after them. Another key sets it back to false at once.
 */
package com.yunos.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliSmartViewFocusFrameTest {
    @Test
    public void redrawLoopStopsAfterFiveIdleSecondsAndAKeyRestartsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliSmartViewFocusFrame frame = new AliSmartViewFocusFrame(activity);
        activity.setContentView(frame);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);

        frame.dispatchKeyEvent(key);
        // 4900 ms is just under five seconds, so scrollPending is still false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(frame.scrollPending);
        // 5100 ms in total, past five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(frame.scrollPending);

        frame.dispatchKeyEvent(key);
        // The key clears it right away, without any looper time passing.
        assertFalse(frame.scrollPending);
    }
}
