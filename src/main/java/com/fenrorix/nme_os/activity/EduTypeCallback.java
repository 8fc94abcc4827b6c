/*
 * Handles the Edu/type response for PrimaryEducationActivity. Posters are filled from the parsed
 * object and classes from the raw body, and the loading dialog is hidden on every path.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills PrimaryEducationActivity's posters and classes from Edu/type (status 1 only), then hides
 * the progress dialog.
 */
class EduTypeCallback extends HttpCallback {

    final PrimaryEducationActivity activity;

    EduTypeCallback(PrimaryEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // A failed request only hides the dialog, and the screen keeps whatever it already showed.
        activity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("status") == 1) {
                activity.parsePosters(jsonObject);
                // parseClassTypes takes the raw string, not jsonObject, so the body is parsed a
                // second time there.
                activity.parseClassTypes(s);
            }
        } catch (JSONException e) {
            Log.d(activity.logTag, "onSuccess: " + e.getMessage());
        }
        // Runs after a successful parse, a status other than 1, or a JSON error alike.
        activity.dismissLoading(activity);
    }
}
