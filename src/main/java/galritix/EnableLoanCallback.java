/*
 * Relays an enable-loan result to a LoanEnableListener, always dismissing the loading dialog
 * first. A refused result reaches onFailed with an empty code and a fixed Chinese message.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$LoanEnableCallback;

class EnableLoanCallback
  implements TopServiceAccessor$LoanEnableCallback
{
  final LoanAuthController controller;
  final LoanEnableListener callback;

  EnableLoanCallback(LoanAuthController controller, LoanEnableListener callback)
  {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public void onLoanEnabled(boolean enabled, long creditLimit)
  {
    this.controller.activity.dismissLoadingDialog();
    // The credit limit is passed on only when enabling succeeded.
    if (enabled)
      this.callback.onSuccess(creditLimit);
    else
      this.callback.onFailed("", "服务器拒绝");
  }

  @Override
  public void onAuthExpire()
  {
    this.controller.activity.dismissLoadingDialog();
    this.callback.onExpired();
  }

  @Override
  public void onError(String errorCode, String errorMsg)
  {
    this.controller.activity.dismissLoadingDialog();
    this.callback.onError(errorCode, errorMsg);
  }
}
