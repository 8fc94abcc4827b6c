/*
 * Stand-in for Vitamio's MediaController (io.vov.vitamio.widget): Android's own
 * android.widget.MediaController, plus the file name Vitamio's controller shows.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

    private String fileName;

    public MediaController(Context context) {
        super(context);
    }

    /**
     * Not shown on screen here, unlike Vitamio's controller, which shows the name.
     */
    public void setFileName(String name) {
        fileName = name;
        setContentDescription(name);
    }
}
