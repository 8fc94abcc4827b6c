/*
 * Drives the auth-code step of deferred pay for one activity. tryRequestCode either requests a
 * code or, inside the 60-second cooldown, reopens the code view with the time left. A successful
 * send records the send time in LoanStore and shows the view. An entered code goes through
 * CodeSubmitCallback and CheckAuthCallback to the LoanAuthListener. The callbacks read this
 * object's package-private activity, token, listener and view fields. Every remote call shows a
 * loading dialog that its callback dismisses.
 */
package galritix;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.common.BaseActivity;
import com.de.aligame.core.ui.view.VerificationCodeView;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeCheckCallback;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeSentCallback;

public class LoanAuthController
{
  BaseActivity activity;
  String consumeToken;
  LoanAuthListener callback;
  VerificationCodeView codeView;
  /**
   * The four callbacks are built once per controller and reused on every send, check and resend.
   */
  private TopServiceAccessor$AuthCodeSentCallback sendAuthListener = new SendAuthCallback(this);
  /**
   * Package-private because CodeSubmitCallback passes this same instance to each check call.
   */
  TopServiceAccessor$AuthCodeCheckCallback checkAuthListener = new CheckAuthCallback(this);
  private VerificationCodeView.CodeCompleteListener submitCodeListener = new CodeSubmitCallback(this);
  private VerificationCodeView.ResendListener resendCodeListener = new CodeResendCallback(this);

  public LoanAuthController(BaseActivity activity, String consumeToken, LoanAuthListener callback, VerificationCodeView codeView)
  {
    this.activity = activity;
    this.consumeToken = consumeToken;
    this.callback = callback;
    this.codeView = codeView;
  }

  /**
   * Listeners are attached before the countdown starts and the view is shown, so input and resend
   * work as soon as the view takes focus.
   */
  void showCodeView(long remainingMs)
  {
    this.codeView.setListeners(this.submitCodeListener, this.resendCodeListener);
    this.codeView.startCountDown(remainingMs);
    this.codeView.setVisibility(View.VISIBLE);
    this.codeView.requestFocus();
  }

  /**
   * Also clears the typed digits so a new code can be entered at once.
   */
  final void showIncorrectCode()
  {
    this.codeView.showError(VerificationCodeView.AuthCodeError.INCORRECT);
    this.codeView.resetInput();
  }

  final void showExpiredCode()
  {
    this.codeView.showError(VerificationCodeView.AuthCodeError.EXPIRE);
    this.codeView.resetInput();
  }

  /**
   * A null or empty token selects the token-less send. The result arrives in SendAuthCallback,
   * which dismisses this dialog.
   */
  final void requestAuthCode()
  {
    this.activity.showLoadingDialog(this.activity, "正在获取验证码");
    if (TextUtils.isEmpty(this.consumeToken))
    {
      a_2.c("LoanUtils", "try to enable loan");
      TopServiceAccessor.getInstance().sendAuthCodeNoToken(this.sendAuthListener);
    }
    else
    {
      a_2.c("LoanUtils", "try to enable loan with consume token");
      TopServiceAccessor.getInstance().sendAuthCode(this.consumeToken, this.sendAuthListener);
    }
  }

  // a new code may be requested once 60 seconds have passed since the last one
  final boolean isResendAllowed()
  {
    // The time read here is the one SendAuthCallback stores after each successful send.
    long lastAuthTime = LoanStore.getInstance(this.activity).getLastAuthTime();
    return System.currentTimeMillis() - lastAuthTime >= 60000L;
  }

  /**
   * Moves focus to the view's title so focus is not left on a hidden view.
   */
  public void hideCodeView()
  {
    this.codeView.setVisibility(View.GONE);
    this.codeView.focusTitle();
  }

  /**
   * Reports the view action to stats before the dialog opens. The solid background replaces the
   * dialog's default only when asked for.
   */
  public void showProtocol(LoanProtocolCallback protocolCallback, Context context, boolean solidBackground)
  {
    StatsReporter.reportProtocolAction("look_protocol", this.consumeToken);
    StatsReporter.trackConsume(this.consumeToken);
    LoanProtocolDialog dialog = new LoanProtocolDialog(this.activity, protocolCallback, "http://m.gamebox.example/baodian_xy_tv.html", ResourceUtils.getString2(this.activity, "ali_de_bd_string_consume_loan_protocol"), ResourceUtils.getString2(this.activity, "ali_de_bd_string_consume_loan_agree"));
    if (solidBackground)
      dialog.setBackground(ResourceUtils.findDrawable(context, "ali_de_bd_bg_payment_stock_solid"));
    dialog.show();
  }

  /**
   * The loading dialog stays up until CancelLoanCallback3 receives a result.
   */
  public void disableDeferredPay(LoanCancelListener listener)
  {
    this.activity.showLoadingDialog(this.activity, "正在关闭先用后付");
    TopServiceAccessor.getInstance().sendLoanCancel(new CancelLoanCallback3(this, listener));
  }

  /**
   * The loading dialog stays up until EnableLoanCallback receives a result.
   */
  public void enableDeferredPay(LoanEnableListener listener)
  {
    this.activity.showLoadingDialog(this.activity, "正在开启先用后付");
    TopServiceAccessor.getInstance().enableLoan(new EnableLoanCallback(this, listener));
  }

  public void tryRequestCode()
  {
    if (isResendAllowed())
    {
      requestAuthCode();
    }
    else
    {
      // still within the cooldown: show the code view with the remaining time
      long lastAuthTime = LoanStore.getInstance(this.activity).getLastAuthTime();
      long elapsed = System.currentTimeMillis() - lastAuthTime;
      // For example, a code sent 45 s ago gives elapsed 45000 and remaining 15000, so the view
      // counts down 15 s. If the clock has moved back, elapsed is negative and remaining exceeds
      // 60000.
      long remaining = 60000L - elapsed;
      showCodeView(remaining);
    }
  }
}
