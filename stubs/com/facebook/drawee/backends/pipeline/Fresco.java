/*
 * Stand-in for Fresco's entry point (Fresco 0.12.0 calls com.android.internal.util.Predicate,
 * which SDK 35 no longer has): images are loaded by xutils' x.image(), which the app initialises
 * before Fresco.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context context;

    public static void initialize(Context context) {
        // Keeps only the context; Fresco's also starts its image pipeline.
        Fresco.context = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        if (context == null) {
            throw new IllegalStateException("Fresco has not been initialized");
        }
        return new PipelineDraweeControllerBuilder();
    }
}
