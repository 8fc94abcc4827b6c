/*
 * Resets the task's password field when it runs on the handler that PasswdTimerTask posts it to.
 */
package galritix;

import com.de.aligame.core.ui.view.PasswdEditText;

class PasswdClearRunnable implements Runnable {

    final PasswdTimerTask task;

    PasswdClearRunnable(PasswdTimerTask task1) {
        task = task1;
    }

    @Override
    public void run() {
        PasswdEditText.reset(task.passwdEditText);
    }
}
