/*
 * Turns the reply to a loan cancellation into calls on a TopServiceAccessor$LoanCancelCallback.
 * The overridden onSuccess and onError cast the generic TaobaoResponse to
 * BaodianLoanCancelResponse and delegate to handleSuccess or handleError. The stored accessor
 * serves only TopServiceAccessor.checkStatusCode, which picks out an expired authorization.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$LoanCancelCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianLoanCancelResponse;

public class CancelLoanCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$LoanCancelCallback callback;
    public CancelLoanCallback(TopServiceAccessor accessor, TopServiceAccessor$LoanCancelCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianLoanCancelResponse response) {
        // The success flag, error code and message go to onLoanCancelled. The reply must be
        // non-null.
        callback.onLoanCancelled(response.getIsSuccess(), response.getsErrorCode(), response.getsMessage());
    }

    public void handleError(BaodianLoanCancelResponse response, String body) {
        // A null reply leads to code "-1" with the raw body. A non-null reply becomes either
        // onAuthExpire or onError, never both.
        if (response != null) {
            String errorCode = response.getErrorCode();
            if (TopServiceAccessor.checkStatusCode(accessor, errorCode)) {
                callback.onAuthExpire();
            } else {
                callback.onError(response.getSubCode(), response.getSubCode());
            }
        } else {
            callback.onError("-1", body);
        }
    }

    @Override
    public void onError(TaobaoResponse taobaoResponse, String s) {
        // The cast throws ClassCastException for any other response type.
        BaodianLoanCancelResponse response = (BaodianLoanCancelResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianLoanCancelResponse response = (BaodianLoanCancelResponse) taobaoResponse;
        handleSuccess(response);
    }
}
