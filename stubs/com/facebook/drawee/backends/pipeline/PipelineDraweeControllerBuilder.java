/*
 * Stand-in for Fresco's controller builder: gathers the image's uri and its listener.
 */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;

public class PipelineDraweeControllerBuilder {

    private Uri uri;
    private ControllerListener listener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
        this.listener = listener;
        return this;
    }

    public AbstractDraweeController build() {
        // Unlike Fresco's builder, build returns a bare holder of the uri and listener and fetches
        // nothing.
        return new AbstractDraweeController(uri, listener);
    }
}
