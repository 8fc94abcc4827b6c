/*
 * Dispatches messages posted to the consume activity's handler by their what code. Code 1 carries
 * a Boolean that chooses between showing pay channels and checking promotion, code 2 carries a pay
 * result, and code 3 signals goods sent.
 */
package galritix;

import android.os.Handler;
import android.os.Message;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ConsumeMessageHandler
		extends Handler {

	final ConsumeActivity activity;


	public ConsumeMessageHandler(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void handleMessage(Message msg) {
		// Messages with any other what value are ignored.
		if (msg.what == 1) {
			// For code 1, msg.obj must be a Boolean, or the cast throws.
			if (((Boolean) msg.obj).booleanValue()) {
				ConsumeActivity.notifyShowPayChannel(this.activity);
			} else {
				ConsumeActivity.notifyCheckPromotion(this.activity);
			}
		} else if (msg.what == 2) {
			String payResult = msg.obj.toString();
			ConsumeActivity.notifyPayFailure(this.activity, payResult);
		} else if (msg.what == 3) {
			ConsumeActivity.notifyGoodsSent(this.activity);
		}
	}
}
