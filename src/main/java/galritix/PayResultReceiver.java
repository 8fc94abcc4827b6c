/*
 * Completes a TV payment from its result broadcast. Only a broadcast whose taskid extra matches
 * the consume screen's task id is handled. The result code then picks one of three paths: failure
 * reporting, a cancel that releases the consume and closes the screen, or a promotion query on
 * success.
 */
package galritix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.common.ConsumeActivity;

public class PayResultReceiver extends BroadcastReceiver {
	final ConsumeActivity activity;

	public PayResultReceiver(ConsumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		com.taobao.api.internal.util.a_2.b("AliTVPay", "AliTVPay onReceive action:" + action);
		if ("com.yunos.tv.payment.action.payresult".equals(action)) {
			// A missing taskid reads as 0 and is compared like any other id.
			long taskId = intent.getLongExtra("taskid", 0L);
			com.taobao.api.internal.util.a_2.b("AliTVPay", "AliTVPay onReceive taskId:" + taskId + ", mTaskId:"
					+ ConsumeActivity.getTaskId(activity));
			if (taskId == ConsumeActivity.getTaskId(activity)) {
				// Cleared before the switch, so every result code ends the processing state.
				ConsumeActivity.setAlipayProcessing(activity, false);
				// 999: failed, 1000: cancelled, 1001: paid
				switch (intent.getIntExtra("result", 0)) {
				case 999:
					com.taobao.api.internal.util.a_2.b("AliTVPay",
							"alitvpay, 付款失败:" + intent.getStringExtra("message"));
					ConsumeActivity.notifyPayFailure(activity,
							intent.getStringExtra("message"));
					break;
				case 1000:
					com.taobao.api.internal.util.a_2.b("AliTVPay",
							"alitvpay, 付款取消:" + intent.getStringExtra("message"));
					ConsumeActivity.setPaying(activity, false);
					activity.dismissLoadingDialog();
					com.taobao.api.internal.util.a_2.b("consume", "Cancel from 支付宝");
					activity.releaseConsume();
					activity.finish();
					break;
				case 1001:
					com.taobao.api.internal.util.a_2.b("AliTVPay",
							"alitvpay, 付款成功:" + intent.getStringExtra("message"));
					// The follow-up goes to PayResultPromotionCallback, which is given this
					// receiver.
					TopServiceAccessor.getInstance().getConsumePromotion(
							ConsumeActivity.getTokenInfo(activity),
							new PayResultPromotionCallback(this));
					break;
				default:
					// A missing result extra reads as 0 and lands here, reported as a failure with
					// a fixed reason.
					com.taobao.api.internal.util.a_2.b("AliTVPay", "alitvpay, 付款失败: 未知原因 ");
					ConsumeActivity.notifyPayFailure(activity, "未知原因");
				}
			}
		}
	}
}
