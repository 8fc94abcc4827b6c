/*
 * Click handler for the confirm-receive button. It takes the address currently selected in the
 * root view's list and asks the service to check it against the promotion's key.
 * ConsumeResultCallback2 receives the outcome.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.view.BdPayCommonView;
import com.taobao.api.domain.DeliveryAddressVO;

class ConfirmReceiveClickListener implements View.OnClickListener {

    final PromotionRewardHandler parent;

    ConfirmReceiveClickListener(PromotionRewardHandler parent1) {
        parent = parent1;
    }

    @Override
    public void onClick(View v) {
        // The stored selection index picks the entry, so the list must hold at least one address.
        DeliveryAddressVO addr =
                (DeliveryAddressVO) BdPayCommonView.getAddresses(parent.rootView)
                                                   .get(BdPayCommonView.getAddressIndex(parent.rootView));
        TopServiceAccessor.getInstance()
                          .checkUserAddrList(addr.getAddressSign(),
                             parent.promotion.getKey(),
                             new ConsumeResultCallback2(this));
    }
}
