/*
 * Reacts to the child-lock broadcast on the consume screen by branching on its resultType extra.
 * One code re-arms the pay view, one resumes a consume with the selected pay type, and two show a
 * toast and close the screen if the safe-lock flag is set. Other actions and result codes are
 * ignored.
 */
package galritix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.de.aligame.core.ui.common.ConsumeActivity;

public class ChildLockReceiver extends BroadcastReceiver {
	final ConsumeActivity activity;

	public ChildLockReceiver(ConsumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.yunos.tv.childlock.broadcast.CHILDLOCK_ACTION".equals(action)) {
			int result = intent.getExtras().getInt("resultType");
			com.taobao.api.internal.util.a_2.b("consume",
					new StringBuilder()
							.append("Reveived com.yunos.tv.childlock.broadcast.CHILDLOCK_ACTION, resultType:")
							.append(result).append(" ,isSetSafeLockByConsumeActivity:")
							.append(ConsumeActivity.isSafeLockSet(activity)).toString());
			switch (result) {
			case 101:
				ConsumeActivity.setPaying(activity, false);
				ConsumeActivity.getPayCommonView(activity).setAnimOn(true);
				StatsReporter.reportChildLock(0);
				break;
			case 100:
				// A null pay type fails the equals test and then the null check, so nothing is
				// consumed; the PAY_BTN_TYPE_ALIPAY value is skipped as well.
				if ((!ConsumeType.PAY_BTN_TYPE_ALIPAY.getValue().equals(
						ConsumeActivity.getPayType(activity)))
						&& (ConsumeActivity.getPayType(activity) != null)) {
					activity.consumeBaodian(
							ConsumeActivity.getPayType(activity), true);
					StatsReporter.reportChildLock(1);
				}
				break;
			case 200:
				Toast.makeText(activity, "设置安全锁成功", Toast.LENGTH_SHORT).show();
				StatsReporter.reportSafeLockSet();
				// Only when the safe-lock flag is set is it cleared and the screen closed;
				// otherwise the toast is all that happens.
				if (ConsumeActivity.isSafeLockSet(activity)) {
					ConsumeActivity.setSafeLockSet(activity, false);
					activity.finish();
				}
				break;
			case 201:
				Toast.makeText(activity, "设置安全锁失败", Toast.LENGTH_SHORT).show();
				if (ConsumeActivity.isSafeLockSet(activity)) {
					ConsumeActivity.setSafeLockSet(activity, false);
					activity.finish();
				}
				break;
			}
		}
	}
}
