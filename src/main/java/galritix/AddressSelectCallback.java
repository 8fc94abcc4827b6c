/*
 * Handles the delivery-address lookup made after a winning draw whose award needs shipping. Auth
 * expiry, an error, or a null or empty address list each report the draw result to the outer
 * callback's listener with status 3. A non-empty list is handed, with the draw response, to
 * LotteryManager2.launchLottery, which opens the result screen.
 */
package galritix;

import com.de.aligame.core.api.Listeners$Award;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.domain.DeliveryAddressVO;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.DeActivityLuckydrawResponse;

import java.util.ArrayList;
import java.util.List;
import com.de.aligame.core.tv.top.TopServiceAccessor$AddressListCallback;

class AddressSelectCallback implements TopServiceAccessor$AddressListCallback {

    /**
     * outer.listener is not null-checked in this class; LuckyDrawResultCallback creates this
     * callback only inside its non-null listener branch.
     */
    final LuckyDrawResultCallback outer;
    final Listeners$Award award;
    final DeActivityLuckydrawResponse response;

    AddressSelectCallback(LuckyDrawResultCallback outer1, Listeners$Award award1, DeActivityLuckydrawResponse rsp) {
        outer = outer1;
        award = award1;
        response = rsp;
    }

    @Override
    public void onAuthExpire() {
        outer.listener.onResult(award, response.getAccessAmount(),
                                response.getIsLucky(), response.getTotalAmount(),
                                3);
    }

    @Override
    public void onError(String code, String msg) {
        outer.listener.onResult(award, response.getAccessAmount(),
                                response.getIsLucky(), response.getTotalAmount(),
                                3);
    }

    @Override
    public void onAddressList(List<DeliveryAddressVO> list) {
        if (list == null || list.size() == 0) {
            a_2.b(LotteryManager2.TAG,
                  "GroupCode == 2 but not addressList");

            // Status 3 is also used for auth expiry and errors, so the listener cannot tell these
            // three cases apart.
            outer.listener.onResult(award, response.getAccessAmount(),
                                    response.getIsLucky(), response.getTotalAmount(),
                                    3);

        } else {
            outer.outer.launchLottery((ArrayList<DeliveryAddressVO>) list, response, outer.listener);
        }
    }
}
