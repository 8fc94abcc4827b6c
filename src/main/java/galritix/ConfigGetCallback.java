/*
 * Hands a server SDK configuration reply to a TopServiceAccessor$ConfigInfoCallback. onSuccess
 * casts the generic TaobaoResponse to BaodianServerSdkConfigGetResponse and passes the whole
 * response object to onReceiveConfigInfo. On the error path handleError does nothing, so the
 * listener hears nothing at all when a request fails.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$ConfigInfoCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianServerSdkConfigGetResponse;

public class ConfigGetCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$ConfigInfoCallback callback;
    public ConfigGetCallback(TopServiceAccessor accessor, TopServiceAccessor$ConfigInfoCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianServerSdkConfigGetResponse response) {
        // The listener gets the entire typed response rather than fields taken from it.
        callback.onReceiveConfigInfo(response);
    }

    public void handleError(BaodianServerSdkConfigGetResponse response, String body) {
    }

    @Override
    public void onError(TaobaoResponse taobaoResponse, String s) {
        // The cast throws ClassCastException for a response of another type.
        BaodianServerSdkConfigGetResponse response = (BaodianServerSdkConfigGetResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianServerSdkConfigGetResponse response = (BaodianServerSdkConfigGetResponse) taobaoResponse;
        handleSuccess(response);
    }
}
