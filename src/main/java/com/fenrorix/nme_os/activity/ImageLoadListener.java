/*
 * Closes the detail screen's loading indicator once the image controller finishes, on both the
 * final-image and the failure callback, so the indicator is not left up on either outcome; the
 * base listener runs first each time.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

class ImageLoadListener extends BaseControllerListener {

    final ActDetailActivity activity;

    ImageLoadListener(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        activity.dismissLoading(activity);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        activity.dismissLoading(activity);
    }
}
