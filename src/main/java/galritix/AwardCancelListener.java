package galritix;

import android.content.DialogInterface;

import com.de.aligame.core.ui.common.LotteryResultActivity;

/**
 * Cancelling the lottery exit dialog keeps the result screen open, as choosing continue does.
 */
public class AwardCancelListener implements DialogInterface.OnCancelListener {
    final LotteryResultActivity activity;

    public AwardCancelListener(LotteryResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Doing nothing leaves the result activity as it was. The dialog closes simply by being
     * cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
