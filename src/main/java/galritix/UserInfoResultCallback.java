/*
 * Receives the deposit reply for a user info request made through AuthManager. On success it
 * builds a BaodianUserInfo from the deposit data, caches it in authManager.userInfo and gives the
 * listener a UserInfo wrapping it. On auth expiry or any error it clears that cache and reports an
 * error code: -2209 for expiry, otherwise the service code converted by BaodianRespCode. The
 * listener may be null, and then only the cache changes.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.tv.models.BaodianUserInfo;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.domain.CoinUserDepositNew;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$UserInfo;
import com.de.aligame.core.api.McConstants$BaodianRespCode;
import com.de.aligame.core.tv.top.TopServiceAccessor$DepositCallback;

class UserInfoResultCallback implements TopServiceAccessor$DepositCallback {
    final AuthManager authManager;
    final Listeners$IGetUserinfoListener listener;

    UserInfoResultCallback(AuthManager authManager, Listeners$IGetUserinfoListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override
    public void onDeposit(CoinUserDepositNew data) {
        BaodianUserInfo newUserInfo = BaodianUserInfo.buildBdUserInfo(data);

        // The null check guards only the log line; a null result is still cached and wrapped for
        // the listener.
        if (newUserInfo != null) {
            a_2.c("authmanager", "receive new UserInfo " + newUserInfo.getUserNick());
        }
        // The cache is overwritten on every reply, so it always reflects the latest request.
        this.authManager.userInfo = newUserInfo;
        if (listener != null) {
            listener.onSuccess(new Listeners$UserInfo(newUserInfo));
        }
    }

    @Override
    public void onAuthExpire() {
        // Clearing the cache on expiry keeps stale user data from outliving the session.
        authManager.userInfo = null;
        a_2.d("authmanager", "getUserInfo fail. not auth");
        if (listener != null) {
            listener.onError(-2209);
        }
    }

    @Override
    public void onError(String errCode, String errMsg) {
        authManager.userInfo = null;
        a_2.d("authmanager", "getUserInfo fail. errCode: " + errCode + " errMsg: " + errMsg);
        if (listener != null) {
            // The string error code is mapped to the numeric code the listener expects.
            listener.onError(McConstants$BaodianRespCode.convertMcErrCode(errCode));
        }
    }

}
