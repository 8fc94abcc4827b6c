/*
 * Listener passed to getUserAddrList; onAddressList receives the user's DeliveryAddressVO list.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.DeliveryAddressVO;

import java.util.List;

public interface TopServiceAccessor$AddressListCallback extends TopServiceAccessor$BaseCallback {
    void onAddressList(List<DeliveryAddressVO> deliveryAddressVOs);
}
