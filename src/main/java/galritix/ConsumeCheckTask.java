/*
 * Timer task for a consume activity: once consuming is no longer enabled it stops that activity's
 * timer, and otherwise it runs the activity's background check.
 */
package galritix;

import com.de.aligame.core.ui.common1.ConsumeBaseActivity;

import java.util.TimerTask;

 public class ConsumeCheckTask extends TimerTask {
        final ConsumeBaseActivity activity;

        public ConsumeCheckTask(ConsumeBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (!ConsumeBaseActivity.isConsumeEnabled(this.activity)) {
                ConsumeBaseActivity.stopTimerFor(this.activity);
            } else {
                ConsumeBaseActivity.checkBackgroundFor(this.activity);
            }
        }
    }
