package galritix;

import android.os.Handler;
import android.os.Message;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ConsumeMessageHandler
		extends Handler {

	final ConsumeActivity activity;


	public ConsumeMessageHandler(ConsumeActivity paramConsumeActivity) {
		this.activity = paramConsumeActivity;
	}


	/**
	 * what 1 expects a Boolean in obj, and what 2 a non-null obj; other what values are ignored.
	 */
	public void handleMessage(Message paramMessage) {
		if (paramMessage.what == 1) {
			if (((Boolean) paramMessage.obj).booleanValue()) {
				ConsumeActivity.notifyShowPayChannel(this.activity);
			} else {
				ConsumeActivity.notifyCheckPromotion(this.activity);
			}
		} else if (paramMessage.what == 2) {
			String str = paramMessage.obj.toString();
			ConsumeActivity.notifyPayFailure(this.activity, str);
		} else if (paramMessage.what == 3) {
			ConsumeActivity.notifyGoodsSent(this.activity);
		}
	}
}
