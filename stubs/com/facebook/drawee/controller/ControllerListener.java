/*
 * Stand-in for Fresco's controller listener: told when an image has been set or has failed.
 */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Two of Fresco's six callbacks.
 */
public interface ControllerListener<INFO> {

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
