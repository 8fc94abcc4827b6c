/*
 * Checks that ChangeBgActivity stores the chosen background in the "background" preferences under
 * "last" and marks it as checked when opened again.
 */
package com.fenrorix.nme_os.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChangeBgActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void chosenBackgroundIsKeptAndCheckedNextTime() throws Exception {
        ActivityController<ChangeBgActivity> controller = Robolectric.buildActivity(ChangeBgActivity.class).setup();
        ChangeBgActivity activity = controller.get();
        // Nothing kept yet: the second background.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.check2).getVisibility());

        activity.findViewById(R.id.layout4).performClick();
        // The preference is read only after destroy, so the test expects the choice to be written
        // by then.
        controller.pause().stop().destroy();
        // getInt returns 0 when nothing was stored, which would fail this check.
        assertEquals(4, activity.getSharedPreferences("background", Context.MODE_PRIVATE).getInt("last", 0));

        // A fresh activity reads the stored 4 and checks the fourth background instead of the
        // second.
        ChangeBgActivity again = Robolectric.buildActivity(ChangeBgActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.check4).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.check2).getVisibility());
    }
}
