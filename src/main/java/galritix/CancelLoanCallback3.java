package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.tv.top.TopServiceAccessor$LoanCancelCallback;

/**
 * Relays the cancel-loan result to a LoanCancelListener after closing the loading dialog.
 */
class CancelLoanCallback3
  implements TopServiceAccessor$LoanCancelCallback
{
  final LoanAuthController controller;
  final LoanCancelListener callback;

  CancelLoanCallback3(LoanAuthController paramLoanAuthController, LoanCancelListener paramLoanCancelListener)
  {
    this.controller = paramLoanAuthController;
    this.callback = paramLoanCancelListener;
  }

  @Override
  public void onLoanCancelled(String paramString1, String paramString2, String paramString3)
  {
    // Every path dismisses the dialog opened by disableDeferredPay.
    this.controller.activity.dismissLoadingDialog();
    // The first argument is compared to "true", so a null value throws here.
    if (paramString1.equals("true"))
    {
      this.callback.onSuccess();
    }
    else
    {
      a_2.d("LoanUtils", "cancelLoan result = false");
      this.callback.onFailed(paramString2, paramString3);
    }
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
