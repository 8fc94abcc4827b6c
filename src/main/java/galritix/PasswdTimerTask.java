/*
 * Timer task that, when it fires, posts a PasswdClearRunnable to the handler from
 * HandlerProvider.getHandler(true).
 */
package galritix;

import com.de.aligame.core.ui.view.PasswdEditText;

import java.util.TimerTask;

public class PasswdTimerTask extends TimerTask {

    final PasswdEditText passwdEditText;

    public PasswdTimerTask(PasswdEditText passwdEditText1) {
        passwdEditText = passwdEditText1;
    }

    @Override
    public void run() {
        HandlerProvider.getHandler(true).post(new PasswdClearRunnable(this));
    }
}
