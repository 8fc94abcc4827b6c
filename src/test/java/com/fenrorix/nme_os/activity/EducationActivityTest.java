package com.fenrorix.nme_os.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EducationActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** Runs the main looper (and its clock) until done holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static void awaitLogin() throws InterruptedException {
        await(() -> !TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId()));
    }

    @Test
    public void moduleListsItsClasses() throws Exception {
        EducationActivity module = Robolectric.buildActivity(EducationActivity.class,
                new Intent().putExtra("moduleid", "22")).setup().get();
        await(() -> module.classes.size() == 2);
        assertEquals("语文", module.classes.get(0).title);
    }
}
