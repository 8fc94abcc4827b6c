/*
 * Closes out the lottery result screen once the delivery address check returns. Each of the three
 * outcomes sends the reward listener an Award built from the draw response's award, plus its
 * access amount, lucky flag and total amount, tagged with a status code, and then finishes the
 * activity. The activity is reached through AddressConfirmClickListener and its
 * LotteryPrizeHandler.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.common.LotteryResultActivity;
import com.de.aligame.core.api.Listeners$Award;
import com.de.aligame.core.tv.top.TopServiceAccessor$UserAddrCheckCallback;

class LotteryAwardCallback implements TopServiceAccessor$UserAddrCheckCallback {
	final AddressConfirmClickListener owner;

	LotteryAwardCallback(AddressConfirmClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onCheckResult(boolean success) {
		com.taobao.api.internal.util.a_2.b("LotteryResultActivity",
				"GroupCode == 2 and RECEIVE_STATUS_SUCCESS");
		
        // The draw response is fetched again for each argument, so every value comes from whatever
        // response the activity holds at this moment.
        LotteryResultActivity.getRewardListener().onResult(
        			new Listeners$Award(
                    LotteryResultActivity.getLuckyDrawResponse(owner.owner.activity)
                                    .getAwardVO()),
                    LotteryResultActivity
                                    .getLuckyDrawResponse(owner.owner.activity)
                                    .getAccessAmount(),
                    LotteryResultActivity.getLuckyDrawResponse(
                                owner.owner.activity).getIsLucky(),
                    LotteryResultActivity.getLuckyDrawResponse(
                                owner.owner.activity).getTotalAmount(), 1);
		
		// Finishing comes after onResult, so the listener has the award before the screen closes.
		owner.owner.activity.finish();
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
        // Same payload as onCheckResult but with status 2; the error code and message are not
        // passed on.
        LotteryResultActivity.getRewardListener().onResult(
        			new Listeners$Award(
        					LotteryResultActivity.getLuckyDrawResponse(owner.owner.activity)
                                    .getAwardVO()),
                    LotteryResultActivity
                                    .getLuckyDrawResponse(owner.owner.activity)
                                    .getAccessAmount(),
                    LotteryResultActivity.getLuckyDrawResponse(
                                owner.owner.activity).getIsLucky(),
                    LotteryResultActivity.getLuckyDrawResponse(
                                owner.owner.activity).getTotalAmount(), 2);
		
		owner.owner.activity.finish();
	}

	@Override
	public void onAuthExpire() {
        // Auth expiry is reported exactly like an error.
        LotteryResultActivity.getRewardListener().onResult(
        			new Listeners$Award(
        					LotteryResultActivity.getLuckyDrawResponse(owner.owner.activity)
                                    .getAwardVO()),
                    LotteryResultActivity
                                    .getLuckyDrawResponse(owner.owner.activity)
                                    .getAccessAmount(),
                    LotteryResultActivity.getLuckyDrawResponse(
                                owner.owner.activity).getIsLucky(),
                    LotteryResultActivity.getLuckyDrawResponse(
                                owner.owner.activity).getTotalAmount(), 2);
		
		owner.owner.activity.finish();
	}
}
