/*
 * Listens for auth events on the consume screen and acts only on logout. When cancelConsumeOnPause
 * is set, a logout releases the consume and finishes the activity; other auth events are ignored.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.internal.util.a_2;

public class LogoutAuthListener
		implements Listeners$IAuthListener {

	final ConsumeActivity activity;


	public LogoutAuthListener(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onAuthSucess(int imgResult) {
	}


	public void onLogout() {
		// When the flag is false, a logout leaves the consume running.
		if (this.activity.cancelConsumeOnPause) {
			a_2.b("consume", "Cancel from onLogout");
			this.activity.releaseConsume();
			this.activity.finish();
		}
	}


	public void onAuthError(int errorCode, String errorMessage) {
	}


	public void onAuthCancel() {
	}
}
