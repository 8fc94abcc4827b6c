/*
 * Shows a loading dialog on a created LoadingActivity, then calls the activity's onPause(false),
 * and checks that dismissLoadingDialog still closes the dialog afterwards.
 */
package com.de.aligame.core.ui.common;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import galritix.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {
    @Test
    public void aLoadingDialogIsDismissedWhileItsScreenIsHidden() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class,
                new Intent().putExtra("ali_de_string_ex_load_text", "Loading")).create().get();
        LoadingDialog dialog = activity.showLoadingDialog(activity, "Loading");
        // The pause comes between showing and dismissing, so the dismissal below must work on a
        // dialog shown before the pause.
        activity.onPause(false);

        activity.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
    }
}
