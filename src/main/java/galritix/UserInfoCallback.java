/*
 * Handles a user info request for the consume activity, where firstLoad decides how a failure
 * shows. On the first load, an error dismisses the loading dialog and reports a pay error with a
 * resource string. A later error reports that no user info came back. Success passes the info and
 * the firstLoad flag to notifyUserInfo.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$UserInfo;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.internal.util.a_2;

public class UserInfoCallback implements Listeners$IGetUserinfoListener {

	final ConsumeActivity activity;
	final boolean firstLoad;

	public UserInfoCallback(ConsumeActivity activity, boolean firstLoad) {
		this.activity = activity;
		this.firstLoad = firstLoad;
	}


	public void onError(int errorCode) {
		a_2.b("consume", "get user info success at first = " + this.firstLoad + ", errCode :: " + errorCode);
		if (this.firstLoad) {
			this.activity.dismissLoadingDialog();
			ConsumeActivity.notifyPayError(this.activity, this.activity.getResString("ali_de_bd_string_comsume_get_user_info_fail"));
		} else {
			// Passes false and null, so notifyUserInfo must accept a null user info.
			ConsumeActivity.notifyUserInfo(this.activity, false, null);
		}
	}


	public void onSuccess(Listeners$UserInfo userInfo) {
		a_2.b("consume", "get user info success at first = " + this.firstLoad);
		ConsumeActivity.notifyUserInfo(this.activity, this.firstLoad, userInfo);
	}
}
