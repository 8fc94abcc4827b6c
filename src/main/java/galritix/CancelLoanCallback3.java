/*
 * Relays the result of a loan-cancel request to a LoanCancelListener. It always dismisses the
 * controller's loading dialog before reporting success, failure, auth expiry or an error.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.tv.top.TopServiceAccessor$LoanCancelCallback;

class CancelLoanCallback3
  implements TopServiceAccessor$LoanCancelCallback
{
  final LoanAuthController controller;
  final LoanCancelListener callback;

  CancelLoanCallback3(LoanAuthController controller, LoanCancelListener callback)
  {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public void onLoanCancelled(String isSuccess, String errorCode, String errorMsg)
  {
    this.controller.activity.dismissLoadingDialog();
    // Success only when the string is exactly "true". Any other value is logged and reported as a
    // failure, and a null value would throw here.
    if (isSuccess.equals("true"))
    {
      this.callback.onSuccess();
    }
    else
    {
      a_2.d("LoanUtils", "cancelLoan result = false");
      this.callback.onFailed(errorCode, errorMsg);
    }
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
