/*
 * Handler that toggles a focus frame by message code. A what of 0 shows the frame, 1 hides it, and
 * any other code does nothing.
 */
package galritix;

import android.os.Handler;
import android.os.Message;

import com.de.aligame.core.ui.view.ViewFocusFrame;

public class FocusFrameHandler extends Handler {

    final ViewFocusFrame focusFrame;

    public FocusFrameHandler(ViewFocusFrame focusFrame1) {
        focusFrame = focusFrame1;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            focusFrame.setFocusVisible(true);
        }
        if (msg.what == 1) {
            focusFrame.setFocusVisible(false);
        }
    }
}
