package com.fenrorix.nme_os.activity;

import android.app.Activity;

import com.fenrorix.nme_os.MyApplication;

/**
 * Base of the screens that send the "shafa" channel: the user id and the loading dialog.
 */
public class BaseActivity2 extends BaseActivity {

    protected String TAG = "mark";

    protected String getCurrentUserId() {
        // Assumes a current user is set. A null user throws NullPointerException.
        return MyApplication.getCurrentUser().getUserId();
    }

    /**
     * Returns the same value as getCurrentUserId.
     */
    protected String getUserId_2() {
        return getCurrentUserId();
    }

    protected void showProgressDialog(Activity activity) {
        showLoading(activity);
    }
}
