/*
 * Stand-in for Fresco's drawee controller: the image to show and who hears when it is set or fails.
 */
package com.facebook.drawee.controller;

import android.net.Uri;

/**
 * Concrete, unlike Fresco's abstract class.
 */
public class AbstractDraweeController {

    private final Uri uri;
    private final ControllerListener listener;

    public AbstractDraweeController(Uri uri, ControllerListener listener) {
        this.uri = uri;
        this.listener = listener;
    }

    public Uri getUri() {
        return uri;
    }

    public ControllerListener getControllerListener() {
        return listener;
    }
}
