package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$LoanEnableCallback;

/**
 * Relays the enable-loan result to a LoanEnableListener after closing the loading dialog.
 */
class EnableLoanCallback
  implements TopServiceAccessor$LoanEnableCallback
{
  final LoanAuthController controller;
  final LoanEnableListener callback;

  EnableLoanCallback(LoanAuthController paramLoanAuthController, LoanEnableListener paramLoanEnableListener)
  {
    this.controller = paramLoanAuthController;
    this.callback = paramLoanEnableListener;
  }

  @Override
  public void onLoanEnabled(boolean paramBoolean, long paramLong)
  {
    this.controller.activity.dismissLoadingDialog();
    if (paramBoolean)
      this.callback.onSuccess(paramLong);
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
  public void onError(String paramString1, String paramString2)
  {
    this.controller.activity.dismissLoadingDialog();
    this.callback.onError(paramString1, paramString2);
  }
}
