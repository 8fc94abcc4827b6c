/*
 * Delegates loading-dialog creation to LoadingDialog.create for the given activity, and keeps no
 * state of its own.
 */
package com.fenrorix.nme_os.utils;

import android.app.Activity;

import com.fenrorix.nme_os.view.LoadingDialog;

/**
 * Creates the app's dialogs.
 */
public class DialogUtils {

    public static LoadingDialog createLoadingDialog(Activity activity) {
        return LoadingDialog.create(activity);
    }
}
