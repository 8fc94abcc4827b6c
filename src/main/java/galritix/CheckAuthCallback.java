/*
 * Handles the server's answer to an entered auth code. It always dismisses the loading dialog
 * first. On success it hides the code view and tells the listener the check passed. A wrong or
 * expired code shows an error on the view, clears the input so the user can retry, and reports
 * onCheckFailed. Errors the code does not recognise go to onCheckError with the view untouched.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeCheckCallback;

class CheckAuthCallback
  implements TopServiceAccessor$AuthCodeCheckCallback
{
  final LoanAuthController controller;

  CheckAuthCallback(LoanAuthController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onAuthCodeChecked(String result, String errorCode, String errorMsg)
  {
    this.controller.activity.dismissLoadingDialog();
    // Only the exact string "true" counts as a pass, so any other value takes the incorrect-code
    // path.
    if (result.equals("true"))
    {
      // The code view is hidden before the listener is told the check passed.
      this.controller.codeView.setVisibility(View.GONE);
      this.controller.callback.onCheckSuccess();
    }
    else
    {
      a_2.d("LoanUtils", "Check auth result = false: [" + errorCode + "]" + errorMsg);
      this.controller.showIncorrectCode();
      this.controller.callback.onCheckFailed(errorCode, errorMsg);
    }
  }

  @Override
  public void onAuthExpire()
  {
    this.controller.activity.dismissLoadingDialog();
    this.controller.callback.onCheckExpired();
    // The view still takes up its layout space.
    this.controller.codeView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onError(String errorCode, String errorMsg)
  {
    this.controller.activity.dismissLoadingDialog();
    a_2.d("LoanUtils", "Check auth code error: [" + errorCode + "]" + errorMsg);
    // These two codes are treated as user-fixable: the view shows an expired or an incorrect
    // error, and the listener gets onCheckFailed, not onCheckError.
    if (errorCode.equals("BDE00000007"))
    {
      this.controller.showExpiredCode();
      this.controller.callback.onCheckFailed(errorCode, errorMsg);
    }
    else if (errorCode.equals("BDE00000005"))
    {
      this.controller.showIncorrectCode();
      this.controller.callback.onCheckFailed(errorCode, errorMsg);
    }
    else
    {
      this.controller.callback.onCheckError(errorCode, errorMsg);
    }
  }
}
