/*
 * Tests UpdateService's download of an update package from the test server. While downloading it
 * broadcasts "updateProgress" intents with a percentage, and when done it starts an ACTION_VIEW
 * install intent for the saved file. A missing package makes the service stop itself without
 * installing, and so does a restart with no intent.
 */
package com.fenrorix.nme_os.service;

import static com.fenrorix.nme_os.Idle.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }


    /**
     * Returns the first updateProgress broadcast whose progress equals percent, or null. The
     * default of -1 keeps a broadcast without that extra from matching any percentage from 0 to
     * 100.
     */
    private static Intent progress(List<Intent> broadcasts, int percent) {
        for (Intent intent : broadcasts) {
            if ("updateProgress".equals(intent.getAction()) && intent.getIntExtra("progress", -1) == percent) {
                return intent;
            }
        }
        return null;
    }

    /** As Settings starts it: no "filesize", so the size comes with the download. */
    @Test
    public void downloadReportsProgressAndEndsInTheInstallIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UpdateService.class)
                .putExtra("downloadurl", server.url() + "download/nme_os.apk").putExtra("apkname", "nme_os.apk");
        // Flags 0 and start id 1; the download then runs asynchronously, which is why the next
        // line waits.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);

        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Progress must have reached 100 before the install started.
        assertTrue(progress(shadowOf(app).getBroadcastIntents(), 100) != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("nme_os.apk", apk.getName());
        // The saved file must match the length of the resource the server serves, so a cut-off
        // download fails.
        assertEquals(ContentServer.class.getResourceAsStream("/contentserver/download/nme_os.apk").readAllBytes().length,
                apk.length());
    }

    @Test
    public void missingPackageEndsWithoutInstalling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UpdateService.class).putExtra("downloadurl", server.url() + "download/gone.apk")
                .putExtra("apkname", "gone.apk").putExtra("filesize", "195");
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();

        // The failed download ends with the service stopping itself, and no install is started.
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The system restarts the sticky service with no intent. */
    @Test
    public void aRestartWithNoIntentStopsTheService() {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // Called directly with a null intent, as the system does on a restart; the stop must
        // happen synchronously, without any await.
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
