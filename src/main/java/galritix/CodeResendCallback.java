/*
 * Handles the code view's resend request. It asks the controller for a new code only once the
 * 60-second cooldown has passed, and ignores earlier presses.
 */
package galritix;

import com.de.aligame.core.ui.view.VerificationCodeView;

class CodeResendCallback
  implements VerificationCodeView.ResendListener
{
  final LoanAuthController controller;

  CodeResendCallback(LoanAuthController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onResend()
  {
    if (this.controller.isResendAllowed())
      this.controller.requestAuthCode();
  }
}
