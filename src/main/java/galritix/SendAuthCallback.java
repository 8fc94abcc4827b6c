/*
 * Handles the server's answer to a request to send an auth code, always dismissing the loading
 * dialog first. On success it starts the 60-second cooldown and opens an empty code view.
 * Failures, expiry and errors go to the controller's LoanAuthListener.
 */
package galritix;

import com.de.aligame.core.api.StringUtils;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeSentCallback;

class SendAuthCallback
  implements TopServiceAccessor$AuthCodeSentCallback
{
  final LoanAuthController controller;

  SendAuthCallback(LoanAuthController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onAuthCodeSent(String result, String errorCode, String errorMsg)
  {
    this.controller.activity.dismissLoadingDialog();
    if (result.equals("true"))
    {
      // The time is stored before the view opens, so isResendAllowed measures the cooldown from
      // this successful send, not from the request.
      LoanStore.getInstance(this.controller.activity).setLastAuthTime(System.currentTimeMillis());
      this.controller.codeView.clearCode();
      // The full 60000 ms countdown matches the cooldown length checked in isResendAllowed.
      this.controller.showCodeView(60000L);
    }
    else
    {
      a_2.d("LoanUtils", "Send auth result = false: [" + errorCode + "]" + errorMsg);
      this.controller.callback.onSendFailed(errorCode, errorMsg);
    }
  }

  @Override
  public void onAuthExpire()
  {
    this.controller.activity.dismissLoadingDialog();
    this.controller.callback.onSendExpired();
  }

  @Override
  public void onError(String errorCode, String errorMsg)
  {
    this.controller.activity.dismissLoadingDialog();
    a_2.d("LoanUtils", "Send auth code error: " + errorCode + "]" + errorMsg);
    // Only this code with an empty message gets the fixed Chinese fallback text; all other errors
    // pass through unchanged.
    if (("BDE00000006".equals(errorCode)) && (StringUtils.isEmpty(errorMsg)))
      errorMsg = "需在手机支付宝绑定手机号哦";
    this.controller.callback.onSendError(errorCode, errorMsg);
  }
}
