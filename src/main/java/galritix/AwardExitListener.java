/*
 * Handles the exit dialog on the lottery result screen. Choosing give up reports the lucky-draw
 * outcome to the shared reward listener and closes the activity; any other button only dismisses
 * the dialog.
 */
package galritix;

import android.app.Dialog;

import com.de.aligame.core.api.Listeners$Award;
import com.de.aligame.core.ui.common.LotteryResultActivity;

public class AwardExitListener implements DialogClickListener {
    final LotteryResultActivity activity;

    public AwardExitListener(LotteryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogButtonClick(Dialog dialog, int buttonId) {
        if (buttonId != ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_continue") && buttonId == ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_giveup")) {
            // The award, access amount, lucky flag and total amount all come from the activity's
            // lucky-draw response, and a trailing 2 follows them.
            LotteryResultActivity.getRewardListener().onResult(new Listeners$Award(LotteryResultActivity.getLuckyDrawResponse(this.activity).getAwardVO()), LotteryResultActivity.getLuckyDrawResponse(this.activity).getAccessAmount(), LotteryResultActivity.getLuckyDrawResponse(this.activity).getIsLucky(), LotteryResultActivity.getLuckyDrawResponse(this.activity).getTotalAmount(), 2);
            this.activity.finish();
        }
        dialog.dismiss();
    }
}
