/*
 * Handles the new-URL reply requested by onError. With status 1 it stores data.videourl as path,
 * re-arms the resume seek and rebuilds the player. Other statuses, bad JSON and request errors are
 * ignored.
 */
package com.fenrorix.nme_os.player;

import android.util.Log;

import com.fenrorix.nme_os.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VideoUrlCallback extends ResponseCallback {
    final PlayerActivity activity;

    VideoUrlCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int status = object.optInt("status");
            if (status == 1){
                activity.path = object.optJSONObject("data").optString("videourl");
                Log.d(activity.TAG, "onSuccess: "+activity.path);
                activity.onlyOnce = true;
                // onHidden must run first. isError is still set, so the release does not save the
                // failed position, and player becomes null so onShown builds a new player for the
                // new path.
                activity.onHidden();
                activity.onShown();
            }

        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
    }

}
