/*
 * Listener passed to getConfigInfo; onReceiveConfigInfo gets the whole SDK config response object.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.response.BaodianServerSdkConfigGetResponse;

public interface TopServiceAccessor$ConfigInfoCallback extends TopServiceAccessor$BaseCallback {
    void onReceiveConfigInfo(BaodianServerSdkConfigGetResponse res);
}
