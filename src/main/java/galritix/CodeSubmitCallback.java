/*
 * Once a full code is entered, shows a loading dialog and sends the code for checking with the
 * controller's shared check callback, which dismisses the dialog.
 */
package galritix;

import android.text.TextUtils;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.view.VerificationCodeView;

class CodeSubmitCallback
  implements VerificationCodeView.CodeCompleteListener
{
  final LoanAuthController controller;

  CodeSubmitCallback(LoanAuthController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onComplete(String code)
  {
    this.controller.activity.showLoadingDialog(this.controller.activity, "正在验证");
    // A null or empty token selects the token-less check. Otherwise the code is checked together
    // with the consume token.
    if (TextUtils.isEmpty(this.controller.consumeToken))
      TopServiceAccessor.getInstance().checkAuthCodeNoToken(code, this.controller.checkAuthListener);
    else
      TopServiceAccessor.getInstance().checkAuthCode(this.controller.consumeToken, code, this.controller.checkAuthListener);
  }
}
