/*
 * Turns the reply to a loan-service opening request into calls on a
 * TopServiceAccessor$LoanEnableCallback. The overridden onSuccess and onError cast the generic
 * TaobaoResponse to BaodianTopserviceOpenloanserviceResponse and delegate to handleSuccess or
 * handleError. On success the JSON result string is parsed with Gson into a
 * TopServiceAccessor$EnableLoanResult to get the success flag and the credit limit. The stored
 * accessor is used only for the expiry test on errors.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$EnableLoanResult;
import com.de.aligame.core.tv.top.TopServiceAccessor$LoanEnableCallback;
import com.google.gson.Gson;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.BaodianTopserviceOpenloanserviceResponse;

public class OpenLoanCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$LoanEnableCallback callback;
    public OpenLoanCallback(TopServiceAccessor accessor, TopServiceAccessor$LoanEnableCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianTopserviceOpenloanserviceResponse response) {
        String result = response.getResult();
        // These defaults are what is reported when the result string is null: onLoanEnabled(false,
        // 0).
        boolean success = false;
        long amount = 0;
        if (result != null) {
            a_2.c("TopServiceAccessor", "result string=" + result);
            TopServiceAccessor$EnableLoanResult findResult =
                    new Gson().fromJson(result, TopServiceAccessor$EnableLoanResult.class);
            success = findResult.getIsSuccess();
            String am = findResult.getCreditLimit();
            // A missing credit limit leaves the amount at 0. Otherwise the decimal string is
            // parsed, so "5000" gives 5000. Text that is not a number throws
            // NumberFormatException.
            if (am != null) {
                amount = Long.valueOf(am);
            }
        }
        callback.onLoanEnabled(success, amount);
    }

    public void handleError(BaodianTopserviceOpenloanserviceResponse response, String body) {
        if (response != null) {
            String errorCode = response.getErrorCode();
            if (TopServiceAccessor.checkStatusCode(accessor, errorCode)) {
                callback.onAuthExpire();
            } else {
                // A non-null error that is not an expiry is reported through onError.
                callback.onError(response.getSubCode(), response.getSubCode());
            }
        } else {
            callback.onError("-1", body);
        }
    }

    @Override
    public void onError(TaobaoResponse taobaoResponse, String s) {
        // The cast throws ClassCastException for a response of another type.
        BaodianTopserviceOpenloanserviceResponse response = (BaodianTopserviceOpenloanserviceResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianTopserviceOpenloanserviceResponse response = (BaodianTopserviceOpenloanserviceResponse) taobaoResponse;
        handleSuccess(response);
    }
}
