/*
 * Choice listener behind the safe-lock option of PayUtils.buildErrorDialog. For a ConsumeActivity
 * context it sets the safe lock and reports it; any other context is ignored.
 */
package galritix;

import android.content.Context;

import com.de.aligame.core.ui.common.ConsumeActivity;

final class SafeLockListener implements PayChoiceListener {
    final Context context;

    SafeLockListener(Context context2) {
        this.context = context2;
    }

    @Override
    public void onChoose(String event) {
        if (this.context instanceof ConsumeActivity) {
            ((ConsumeActivity) this.context).setSafeLock();
            StatsReporter.reportSafeLockSet();
        }
    }
}
