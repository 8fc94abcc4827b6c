/*
 * Starts a purchase for the clicked product by choosing one of PayListActivity's purchase methods
 * from a channel name and passing it the clicked position.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;

class PayItemClickListener implements OnItemClickListener {
    final PayListActivity activity;
    PayItemClickListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // the payment channel is fixed for this build
        switch ("dangbei") {
            case "dangbei":
                this.activity.purchaseAtSilent(position);
                break;
            case "ali":
                this.activity.purchaseAtFallback(position);
                break;
            case "shafa":
                this.activity.purchaseAt(position);
                break;
            case "kukai":
                this.activity.purchaseAtAlt(position);
                break;
            default:
                this.activity.purchaseAtWithPrice(position);
                break;
        }
    }
}
