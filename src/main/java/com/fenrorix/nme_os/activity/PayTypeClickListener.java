/*
 * Routes a click on a pay-type item to one of the activity's pay methods, passing the clicked
 * position through unchanged.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;

class PayTypeClickListener implements OnItemClickListener {

	final ActPayCenterActivity activity;

	PayTypeClickListener(ActPayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		// The payment flow is picked by the build's channel name
		switch ("dangbei") {
		case "kukai":
			activity.payByCc(position);
			break;

		case "dangbei":
			activity.payByBalance(position);
			break;

		case "ali":
			activity.payByWeixin(position);
			break;

		case "shafa":
			activity.payByAlipay(position);
			break;

		default:
			activity.payByOrder(position);
			break;
		}
	}
	
}
