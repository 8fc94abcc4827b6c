/*
 * Passes the fetched delivery address list to notifyPaySuccess. Auth expiry and errors still
 * report pay success, but with a null list, so notifyPaySuccess has to accept null.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$AddressListCallback;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.domain.DeliveryAddressVO;

import java.util.List;

public class DeliveryAddressCallback implements TopServiceAccessor$AddressListCallback {

	final ConsumeActivity activity;


	public DeliveryAddressCallback(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onAddressList(List<DeliveryAddressVO> addresses) {
		ConsumeActivity.notifyPaySuccess(this.activity, addresses);
	}


	public void onAuthExpire() {
		// The pay itself has already succeeded here, so a failed address fetch still ends in
		// success, just without addresses.
		ConsumeActivity.notifyPaySuccess(this.activity, (List) null);
	}


	public void onError(String errorCode, String errorMsg) {
		ConsumeActivity.notifyPaySuccess(this.activity, (List) null);
	}
}
