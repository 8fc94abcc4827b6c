/*
 * Confirms the lottery delivery address. On click it takes the address at the activity's selected
 * index and asks the remote service to check it against the award serial number, handing the reply
 * to LotteryAwardCallback.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.common.LotteryResultActivity;
import com.taobao.api.domain.DeliveryAddressVO;

class AddressConfirmClickListener implements View.OnClickListener {
	final LotteryPrizeHandler owner;

	AddressConfirmClickListener(LotteryPrizeHandler handler) {
		this.owner = handler;
	}

	@Override
	public void onClick(View v) {
		// The selected index must lie inside the address list, or the get call throws.
		DeliveryAddressVO addr = LotteryResultActivity.getAddressList(
				owner.activity).get(
				LotteryResultActivity.getAddressIndex(owner.activity));
		TopServiceAccessor
				.getInstance()
				.checkUserAddrList(addr.getAddressSign(),
						LotteryResultActivity.getLuckyDrawResponse(
								owner.activity).getAwardVO()
								.getSerialNumber(), new LotteryAwardCallback(
								this));
	}
}
