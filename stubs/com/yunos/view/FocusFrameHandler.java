// Stand-in: the view library's handler for ViewFocusFrame, absent from the tree.
package com.yunos.view;

import android.os.Handler;
import android.os.Message;

/** Message 0 shows the frame, 1 hides it, 2 redraws it for the next pulse step. */
class FocusFrameHandler extends Handler {
    private final ViewFocusFrame frame;

    FocusFrameHandler(ViewFocusFrame frame) {
        this.frame = frame;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 || msg.what == 1) {
            frame.setFocusVisible(msg.what == 0);
        } else if (msg.what == 2) {
            frame.invalidate();
        }
    }
}
