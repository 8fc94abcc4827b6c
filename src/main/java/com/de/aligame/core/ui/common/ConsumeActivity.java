/*
 * Runs one consume (purchase) flow on screen. It reads the token and order extras, checks the
 * network and the token, loads the user's account, then builds and shows the pay options for the
 * token's pay type. startPay, reached through notifyStartPay, then does one of four things: hands
 * the order to another pay app, charges the missing amount and consumes, shows a second
 * confirmation (coin or loan), or consumes directly after a parent-lock check. Server and pay-app
 * answers come back through the callback objects built in the field initializers, which re-enter
 * the activity through the static notify and accessor methods, so most state lives in shared
 * instance fields. The outcome is kept in payResult and passed to the static ProgressEndListener
 * in onStop, or reported as a cancel by releaseConsume.
 */
package com.de.aligame.core.ui.common;

import galritix.AppPackageResolver;
import galritix.AuthListenerRegistry;
import galritix.AuthManager;
import galritix.ChargeAndConsumeCallback;
import galritix.ChargeModeChecker;
import galritix.ChildLockReceiver;
import galritix.ConsumeErrorViewCallback;
import galritix.ConsumeFlowListener;
import galritix.ConsumeFlowListenerImpl;
import galritix.ConsumeMessageHandler;
import galritix.ConsumeOrderCallback;
import galritix.ConsumeOrderInfo;
import galritix.ConsumePromotionCallback;
import galritix.ConsumeSettings;
import galritix.ConsumeStateListener;
import galritix.ConsumeTextCallback;
import galritix.ConsumeViewCallbackImpl;
import galritix.DeliveryAddressCallback;
import galritix.ExitDialogContinueListener;
import galritix.ExitDialogGiveUpListener;
import galritix.BackCancelListener;
import galritix.NoopCancelListener;
import galritix.GiveUpPayDialog;
import galritix.LogoutAuthListener;
import galritix.LoanAuthController;
import galritix.LoanAuthListener;
import galritix.LoanCancelListener;
import galritix.LoanProtocolCallback;
import galritix.OtherPayChannel;
import galritix.PayChoiceListener;
import galritix.PayOption;
import galritix.PayResultReceiver;
import galritix.PayUtils;
import galritix.ProtocolAgreementListener;
import galritix.ErrorMessages;
import galritix.ResourceUtils;
import galritix.StatsReporter;
import galritix.UserInfoCallback;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.sdk.order.PayOrderInfo;
import com.de.aligame.core.api.CorePayActivity;
import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.api.StringUtils;
import com.de.aligame.core.tv.bz.config.SdkConfigManager;
import com.de.aligame.core.tv.models.TokenBean;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.de.aligame.core.ui.view.BdPayCloseView;
import com.de.aligame.core.ui.view.BdPayCommonDialogView;
import com.de.aligame.core.ui.view.BdPayCommonView;
import com.de.aligame.core.ui.view.VerificationCodeView;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.domain.DeliveryAddressVO;
import com.taobao.api.internal.util.a_2;
import com.yunos.tv.b.c;
import com.yunos.tv.b.e;

import java.util.Date;
import java.util.List;
import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.api.Listeners$UserInfo;

/**
 * The dismiss listener body is empty. This activity is passed as the callback argument in
 * payByAliSdk, and onPayProcessEnd overrides that interface's method.
 */
public class ConsumeActivity extends ConsumeBaseActivity implements DialogInterface.OnDismissListener, c {
	public static final String CHILD_CLASS_NAME = "com.yunos.tv.childlock.activity.ValidateLockActivity";
	/**
	 * Return values of checkParentControlState: 1 when the child lock provider gives no cursor, 2
	 * when no lock is on, 3 when the lock is on.
	 */
	public static final int PARENT_CONTROL_NO_SUPPORT = 1;
	public static final int PARENT_CONTROL_NOT_SET = 2;
	public static final int PARENT_CONTROL_SET = 3;
	/**
	 * Parsed from the tokenInfo extra and parsed again on each new intent. Every pay path reads
	 * its amounts, token string and flags from it.
	 */
	private TokenBean tokenBean;
	private Listeners$UserInfo userInfo;
	private BdPayCommonView payCommonView;
	private BdPayCommonView resultView;
	private BdPayCommonView secondConfirmView;
	private BdPayCloseView closeView;
	private BdPayCommonDialogView commonDialogView;
	private boolean payResultShown = false;
	private boolean closeViewShown;
	private TextView customerTextView;
	private int consumeQuantity;
	/**
	 * balance and remainAmount are set in buildPayModel. balance is the spendable amount, and
	 * remainAmount is the part of consumeQuantity that balance does not cover, which is what the
	 * Alipay paths charge.
	 */
	private long balance;
	private long remainAmount;
	private int det;
	/**
	 * Built by buildPayModel for the current pay type. Its selected flag picks the first-loan
	 * wording in showLoanDialog.
	 */
	private ConsumeSettings creditPayModel;
	private String title;
	private String orderId;
	private CoinConsumeOrder coinConsumeOrder;
	private String notifyUrl;
	/**
	 * Set when a pay attempt starts and cleared when a result or failure is shown. While it is
	 * set, startPay only shows the loading dialog and back closes the activity.
	 */
	private boolean paying = false;
	/**
	 * Millisecond timestamp sent as taskid to the external pay activity and exposed through
	 * getTaskId.
	 */
	private long taskId;
	private LoanAuthController protocolManager;
	/**
	 * checkParentControlState queries this provider's item path for the islock column.
	 */
	private static Uri childlockUri = Uri
			.parse("content://com.yunos.tv.childlock.ChildlockProvider/applock");
	private String tokenInfo;
	/**
	 * Set by setSafeLock before it opens the lock screen with type 3. Read and changed from
	 * outside through isSafeLockSet and setSafeLockSet.
	 */
	private boolean safeLockSet = false;
	private LoanAuthListener protocolCallback= new ConsumeViewCallbackImpl(
			this);
	private boolean alipayProcessing = false;//标记是否正在进行支付宝支付
	private PayResult payResult;// 定义一个流程结果信息 用于设置回调给原有的三方客户端流程 仅此一项职责
	private LoanCancelListener protocolDialogCallback = new ConsumeErrorViewCallback(
			this);
	/**
	 * Each callback object here and below is built with this activity and reads or changes its
	 * private state through the static methods at the end of the class.
	 */
	private BroadcastReceiver childlockReceiver = new ChildLockReceiver(this);
	/**
	 * Gets message 1 with the user-info ok flag and message 2 with pay result text when they are
	 * posted from background threads, plus any message forwarded by sendMessage.
	 */
	private Handler handler = new ConsumeMessageHandler(this);
	private Listeners$IAuthListener authListener = new LogoutAuthListener(this);
	private LoanProtocolCallback protocolListener = new ProtocolAgreementListener(
			this);
	/**
	 * Last protocol name passed to agreeProtocal. It stays empty until then.
	 */
	private String agreedProtocol = "";
	private PayChoiceListener promotionListener=new ConsumeTextCallback(this);
	private boolean protocolShown;
	/**
	 * True only when the success screen includes a type-2 promotion and delivery addresses. In
	 * that case back on the result screen opens the prize dialog.
	 */
	private boolean hasPromotion = false;
	private ConsumeFlowListener protocolPayListener = new ConsumeStateListener(
			this);
	private String payType;

	/**
	 * Static, so launch can set it before the activity exists, and every instance shares it. It is
	 * cleared after onProgressEnd or onCancel is delivered.
	 */
	private static ProgressEndListener iConsumeProgressEnd;
	private ConsumeFlowListener loanListener = new ConsumeFlowListenerImpl(this);

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public void parseIntent() {
		readIntentExtras(getIntent());
	}

	/**
	 * The extra keys match those written by launch. consumeQuantity is read from the token here
	 * and read again in buildPayModel.
	 */
	private void readIntentExtras(Intent intent) {
		tokenInfo = intent.getStringExtra("tokenInfo");
		tokenBean = TokenBean.buildFromStr(tokenInfo);
		title = intent.getStringExtra("title");
		notifyUrl = intent.getStringExtra("notifyurl");
		orderId = intent.getStringExtra("orderid");
		consumeQuantity = tokenBean.getConsumeQuantity();
	}

	@Override
	public void initWindowAttrs() {
	}

	@Override
	public void initViews() {
		// Needs tokenBean to be set already, because the protocol controller is built with its
		// token string.
		payCommonView = (BdPayCommonView) findViewById(getResId("consume"));
		resultView = (BdPayCommonView) findViewById(getResId("result"));
		secondConfirmView = (BdPayCommonView) findViewById(getResId("second_confirm"));
		closeView = (BdPayCloseView) findViewById(getResId("close"));
		commonDialogView = (BdPayCommonDialogView) findViewById(getResId("common_dialog"));
		customerTextView = (TextView) findViewById(getResId("customer"));
		VerificationCodeView codeView = (VerificationCodeView) findViewById(getResId("verification"));
		protocolManager = new LoanAuthController(this, tokenBean.getToken(),
				protocolCallback, codeView);
	}

	@Override
	public void registerListers() {
	}

	@Override
	public void bindData() {
		// Stops without further work after checkNetwork has shown its own error. An unusable token
		// goes straight to the error result and the user is not loaded.
		if (checkNetwork()) {
			if (tokenBean.isAvailable()) {
				fetchUserInfo(true);
			} else {
				handleTokenError(tokenBean);
			}
		}
	}

	/**
	 * Shows a loading dialog, which onUserInfoLoaded dismisses, and asks AuthManager for the
	 * account. firstLoad is passed to the callback unchanged.
	 */
	private void fetchUserInfo(final boolean firstLoad) {
		showLoadingDialog(this, ResourceUtils.getString2(this,
				"ali_de_bd_string_consume_get_userinfo"));
		AuthManager.getInstance().fetchUserInfo(
				new UserInfoCallback(this, firstLoad));
	}

	/**
	 * A null userInfo keeps the previous one. Off the main thread the ok flag is posted as message
	 * 1, so views are only touched on the main thread. On it, ok shows the pay channels and false
	 * goes to checkPromotionAndPay.
	 */
	private void onUserInfoLoaded(boolean ok, Listeners$UserInfo userInfo) {
		dismissLoadingDialog();
		if (userInfo != null) {
			this.userInfo = userInfo;
		}
		if (!isMainThread()) {
			Message msg = handler.obtainMessage(1);
			msg.obj = Boolean.valueOf(ok);
			handler.sendMessage(msg);
		} else if (ok) {
			showPayChannel();
		} else {
			checkPromotionAndPay();
		}
	}

	/**
	 * Only a type-2 promotion on the consume order needs delivery addresses before the success
	 * screen. Every other case, including no order yet, shows success at once with null addresses.
	 */
	private void checkPromotionAndPay() {
		if (coinConsumeOrder != null && coinConsumeOrder.getPromotion() != null
				&& coinConsumeOrder.getPromotion().getType() == 2) {
			TopServiceAccessor.getInstance().getUserAddrList(new DeliveryAddressCallback(this));
		} else {
			showPaySuccess(null);
		}
	}

	/**
	 * The message lookup uses the token's error code, or UNKNOWN_ERROR when the code is empty. If
	 * that text is empty, option 0 gets the no-pay-channel text and any other option gets the
	 * unknown-error text. The dialog code is 32 for an unbound pay account, 2005 for
	 * USER_UNENABLED_EXCESSIVE and 64 for the rest.
	 */
	private void handleTokenError(TokenBean tokenBean) {
		String key = "UNKNOWN_ERROR";
		if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getErrCode())) {
			key = tokenBean.getErrCode();
			a_2.b("consume", "handleTokenError errKey::" + key);
		}

		String errorStr = ErrorMessages.getErrorMessage(key);
		if (tokenBean.getOption() == 0 && TextUtils.isEmpty(errorStr)) {
			errorStr = ErrorMessages.getErrorMessage("CTEK_NOPAYCHANNEL_ERROR");
		} else if (TextUtils.isEmpty(errorStr)) {
			errorStr = ErrorMessages.getErrorMessage("UNKNOWN_ERROR");
		}

		if ("USER_NOT_BOUND_PAY_ACCOUNT".equals(key)) {
			showPayResult(PayUtils.buildErrorDialog(this, 32, errorStr, null,
					false, false));
		} else if ("USER_UNENABLED_EXCESSIVE".equals(key)) {
			showPayResult(PayUtils.buildErrorDialog(this, 2005, errorStr, null,
					false, false));
		}
		// 其他错误码
		else {
			showPayResult(PayUtils.buildErrorDialog(this, 64, errorStr, null,
					false, false));
		}
	}

	/**
	 * The controller reports the user's choice to protocolListener.
	 */
	public void showProtoalDialog() {
		protocolManager.showProtocol(protocolListener, this, false);
	}

	/**
	 * When checkTopActivity holds, both known protocol names hide the pay and confirm views, start
	 * the verification code request and set protocolShown so back can undo it. Other names only
	 * record stats. When it does not hold, the protocol step is skipped and the saved payType is
	 * consumed directly.
	 */
	public void agreeProtocal(String protocal) {
		agreedProtocol = protocal;
		if (checkTopActivity()) {
			StatsReporter.reportProtocolAction("agree", tokenInfo);
			StatsReporter.reportProtocolType(tokenInfo, protocal);
			protocolShown = true;
			if (protocal.equals("confirm_protocol")) {
				payCommonView.setVisibility(View.INVISIBLE);
				secondConfirmView.setVisibility(View.INVISIBLE);
				protocolManager.tryRequestCode();
			} else if (protocal.equals("check_protocol")) {
				payCommonView.setVisibility(View.INVISIBLE);
				secondConfirmView.setVisibility(View.INVISIBLE);
				protocolManager.tryRequestCode();
			}
		} else {
			consumeBaodian(payType, false);
		}
	}

	public void disAgreeProtocal() {
	}

	/**
	 * Clears payResultShown so back goes to the exit handling again.
	 */
	private void showPayView(ConsumeSettings payModel) {
		payResultShown = false;
		payCommonView.showBalance(payModel);
		payCommonView.setVisibility(View.VISIBLE);
		customerTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * Shared end screen for success and errors: it clears paying, hides the other panels and shows
	 * the result. A timestamp of Integer.MIN_VALUE means no balance was supplied, so calcBalance
	 * fills it from the status. The outcome is saved in payResult only when a listener is waiting;
	 * status 200 or 202 counts as success, anything else as failure with the title as message.
	 */
	private void showPayResult(ConsumeOrderInfo payResult) {
		disableConsumeCheck();
		payResultShown = true;
		paying = false;
		resultView.setVisibility(View.VISIBLE);
		payCommonView.setVisibility(View.GONE);
		secondConfirmView.setVisibility(View.GONE);
		customerTextView.setVisibility(View.GONE);
		// The result's order id field is overwritten with the amount returned by getPayAmount.
		payResult.setOrderId(getPayAmount());
		if (payResult.getTimestamp() == Integer.MIN_VALUE) {
			long buyAfter = calcBalance(payResult.getStatus());
			a_2.a(" design ConsumeResult balance :"+buyAfter);
			payResult.setTimestamp(buyAfter);
		}
		resultView.showConsumeResult(payResult);
		resultView.requestFocus();

		a_2.b("consume", "payResultType:  "
				+ payResult.getStatus());
		if (iConsumeProgressEnd != null) {
			if (payResult.getStatus() == 200
					|| payResult.getStatus() == 202)
				this.payResult = new PayResult(true, "sucess");
			else {
				a_2.b("consume", "pay failed: " + payResult.getTitle()
						+ ", " + payResult.getSubtitle());
				this.payResult = new PayResult(false, payResult.getTitle());
			}
		}
	}

	/**
	 * Amount for the chosen channel: the uncovered remainder for Alipay, the coin amount for the
	 * SNS coin type, otherwise the full consume quantity.
	 */
	private long getPayAmount() {
		if (ConsumeType.PAY_BTN_TYPE_ALIPAY.getValue().equals(payType))
			return remainAmount;
		else if (ConsumeType.PAY_BTN_TYPE_SNSCOIN.getValue().equals(payType))
			return tokenBean.getSnsConsume();
		return consumeQuantity;

	}

	/**
	 * Example: consumeQuantity 1000, baodian balance 1200 and credit 300 give balance 900 and
	 * remainAmount 100. Without user info the balance falls back to the token's deposit minus det.
	 * The model is then filled with options for the pay type, the coin option and any enabled
	 * third-party channels, and the codes offered are reported.
	 */
	private ConsumeSettings buildPayModel(int model) {
		this.consumeQuantity = tokenBean.getConsumeQuantity();

		this.det = tokenBean.getDet();
		this.balance = userInfo != null ? getAvailableBalance()
				: getRemainDeposit();
		this.remainAmount = consumeQuantity - balance;
		ConsumeSettings payModel = new ConsumeSettings();
		payModel.setType(this.consumeQuantity);
		payModel.setDuration(balance);
		payModel.setCount(model);
		payModel.setIndex(tokenBean.getConsumePromotion());
		// Selected marks the unsigned or auto-payment case. It later chooses the first-loan
		// wording and decides whether the protocol listener is attached.
		if (checkTopActivity()) {
			payModel.setSelected(true);
		}
		StringBuilder probuilder = new StringBuilder();

		// Pay type 1 offers balance, 5 Alipay, 4 loan plus Alipay and 2 loan only. Other values
		// add nothing in this switch.
		switch (model) {
		case 1: {
			boolean ifSupportCheck = tokenBean.isSupportPromotion(4);
			payModel.addItem(PayOption.createBalanceOption(this,
					promotionListener, ifSupportCheck));
			probuilder.append("1001");
			break;
		}
		case 5: {
			boolean ifSupportCheck = tokenBean.isSupportPromotion(5);
			payModel.addItem(PayOption.createAlipayOption(this, remainAmount,
					det, promotionListener, ifSupportCheck));
			// The model is made invisible for credit users whose loan has expired or whose first
			// debt is unpaid.
			payModel.setVisible(!(tokenBean.isIsUserCredit() && (tokenBean
					.isIsLoanExpaired() || tokenBean.isFirstDebtNotPay())));
			probuilder.append("1002");
			break;
		}
		case 4: {
			// The loan covers what the token deposit does not. A deposit minus det of 400 against
			// 1000 leaves 600. A zero, negative or Integer.MIN_VALUE remainder loans the full
			// 1000.
			int remainBaodian = getRemainDeposit();
			int leftAmount = remainBaodian > 0? consumeQuantity
					- remainBaodian
					:consumeQuantity;

			boolean loanCheckPromotion = tokenBean.isSupportPromotion(1);
			payModel.addItem(PayOption.createLoanOption(this, leftAmount,
					promotionListener,loanCheckPromotion));
			boolean ifSupportCheck = tokenBean.isSupportPromotion(5);
			payModel.addItem(PayOption.createAlipayOption(this, remainAmount,
					det, promotionListener,ifSupportCheck));
			// The protocol listener is attached only for a signed token without auto payment.
			if (!payModel.isSelected()) {
				payModel.setListener(protocolPayListener);
			}
			probuilder.append("1002,1003");
			break;
		}

		case 2: {
			int remainBaodian = getRemainDeposit();
			int leftAmount = remainBaodian > 0 ? consumeQuantity
					- remainBaodian
					: consumeQuantity;
			boolean loanCheckPromotion = tokenBean.isSupportPromotion(1);
			payModel.addItem(PayOption.createLoanOption(this, leftAmount,
					promotionListener,loanCheckPromotion));
			probuilder.append("1003");
			break;
		}

		default:
			break;
		}
		// The coin option is added after any of the above. For example, type 4 with coin support
		// reports 1002,1003,1004, and an unmatched type with coin support reports only 1004.
		if (tokenBean.isSupportTCoin()) {
			boolean ifSupportCheck = tokenBean.isSupportPromotion(2)
					|| tokenBean.getConsumePromotion() > 0;
			payModel.addItem(PayOption.createCoinOption(this,
					tokenBean.getSnsConsume(), promotionListener, ifSupportCheck));
			if (probuilder.length() == 0) {
				probuilder.append("1004");
			} else {
				probuilder.append(",1004");
			}
		}
		// Third-party channels are added only when other pay is enabled and the SDK config
		// supports each channel's type. Their codes are not added to the reported list.
		if (ChargeModeChecker.isOtherPayEnabled() && CorePayActivity.otherPayMap.size() > 0) {
			for (OtherPayChannel otherChannel : CorePayActivity.otherPayMap.values()) {
				if (SdkConfigManager.getInstance().isSupportOtherPayType(otherChannel.getType())) {
					payModel.addItem(PayOption.createOption(this, otherChannel.getName(),
							otherChannel.getType(),promotionListener));
				}
			}
		}
		StatsReporter.reportPayChannels(this, tokenBean.getToken(), probuilder.toString());
		return payModel;
	}

	/**
	 * Shows a confirmation panel in place of the pay view without marking a result, so back still
	 * follows the non-result path to the exit dialog. The order id and timestamp fields carry the
	 * quantity and the balance.
	 */
	private void showSecondConfirmResult(ConsumeOrderInfo payResult) {
		payResult.setOrderId(consumeQuantity);
		payResult.setTimestamp(balance);
		payResultShown = false;
		paying = false;
		payCommonView.setVisibility(View.INVISIBLE);
		resultView.setVisibility(View.INVISIBLE);
		customerTextView.setVisibility(View.GONE);
		secondConfirmView.setVisibility(View.VISIBLE);
		secondConfirmView.showConsumeResult(payResult);
		secondConfirmView.requestFocus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// tryCancelPayment registers the child lock receiver and startCheckTimer registers the pay
		// result receiver. onDestroy unregisters both.
		super.onCreate("ali_de_bd_activity_consume", savedInstanceState);
		tryCancelPayment();
		startCheckTimer();
		setFrostedGlassBg("root_layout");
	}

	/**
	 * PayUtils reduces the token to one pay type. 0 means there is no usable method and ends in an
	 * error; any other value builds and shows the options.
	 */
	private void showPayChannel() {
		int currentType = PayUtils.getPayType(tokenBean);
		a_2.b("consume", "currentType::" + currentType);
		switch (currentType) {
		case 0:
			showPayResult(PayUtils.buildErrorDialog(this, 0,
					getResString("ali_de_bd_string_consume_no_pay_method_error"),
					getResString("ali_de_bd_string_consume_params_error"), false,
					false)); // 无支付方式
			break;

		default:
			creditPayModel = buildPayModel(currentType);
			showPayView(creditPayModel);
			break;
		}
	}

	/**
	 * Only the extras are read again. The views and the protocol controller keep the token they
	 * were built with.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 使用新的intent替换原有intent, 之后通过getIntent()重新读取
		setIntent(intent);
		readIntentExtras(getIntent());
	}

	@Override
	protected void onResume() {
		a_2.b("consume", "onResume , mPayResul = " + payResult);
		// Cancelling the consume on pause is switched back on at every resume, after the external
		// screens switched it off.
		setCancelConsumeOnPause(true);
		AuthListenerRegistry.removeListener("consumeAct", false);
		super.onResume();
	}

	@Override
	protected void onStop() {
		a_2.b("consume", "onStop , mPayResul = " + payResult);
		// The saved outcome is delivered here, not when it is shown. Both the listener and the
		// result are then cleared so the callback is not repeated.
		if (payResult != null && iConsumeProgressEnd != null) {
			iConsumeProgressEnd.onProgressEnd(payResult.getResult(),
					payResult.getMessage());
			iConsumeProgressEnd = null;
			payResult = null;// 清除上一次的结果 防止意外的二次回调
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		a_2.b("consume",
				"onDestroy , mPayResul = " + payResult);
		super.onDestroy();
		AuthListenerRegistry.removeListener("consumeAct", false);
		StatsReporter.reset(null);
		// unregisterReceiver throws for a receiver that is not registered, and the catch keeps
		// onDestroy from failing.
		try {
			unregisterReceiver(childlockReceiver);
			unregisterReceiver(payResultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		a_2.b("consume", "onPause , mPayResul = " + payResult);
		// The logout listener is registered only while the activity is paused; onResume and
		// onDestroy remove it.
		AuthListenerRegistry.putListener("consumeAct", authListener, false);
		super.onPause();
	}

	@Override
	public void finish() {
		a_2.b(
				"consume",
				"finish , mPayResul = " + payResult
						+ " isProcessAlipay:" + alipayProcessing);
		// Ignored while an Alipay payment runs, so a back press or cancel cannot close the screen
		// behind the pay app. onPayProcessEnd or setAlipayProcessing clears the flag.
		if (!alipayProcessing)
			super.finish();
	}

	/**
	 * On a result screen keys pass through, and back or B first opens the prize dialog when a
	 * promotion is waiting. Elsewhere back and B are consumed: during payment they close the
	 * activity. Otherwise they undo the protocol code view, then the close view, and only then
	 * open the exit dialog and report which panel was visible.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (payResultShown) {
				if ((KeyEvent.KEYCODE_BACK == keyCode || keyCode == KeyEvent.KEYCODE_BUTTON_B)
						&& hasPromotion) {
					showPrizeDialog();
				}
				if (KeyEvent.KEYCODE_ENTER != keyCode
						&& KeyEvent.KEYCODE_DPAD_CENTER != keyCode
						&& KeyEvent.KEYCODE_BACK != keyCode
						&& KeyEvent.KEYCODE_BUTTON_A != keyCode
						&& KeyEvent.KEYCODE_BUTTON_B != keyCode) {
					return super.dispatchKeyEvent(event);
				} else {
					return super.dispatchKeyEvent(event);
				}
			} else {
				if (KeyEvent.KEYCODE_BACK == keyCode
						|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {
					if (paying) {
						finish();
					} else {
						if(protocolShown){
							payCommonView.setVisibility(View.VISIBLE);
							protocolManager.hideCodeView();
							protocolShown = false;
						}else if(closeViewShown){
							payCommonView.setVisibility(View.VISIBLE);
							closeView.setVisibility(View.GONE);
							closeViewShown = false;
						}else{
							showExitDialog();
							if(payCommonView.getVisibility() == View.VISIBLE){
								StatsReporter.reportKeyAction("back","1002,1003",balance,
										checkTopActivity());
							}else if(secondConfirmView.getVisibility() == View.VISIBLE){
								StatsReporter.reportProtocolAction("back", tokenInfo);
							}
						}
					}
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private void showExitDialog() {
		GiveUpPayDialog giveUpPayDialog = new GiveUpPayDialog(this,null);
		giveUpPayDialog.setListener(new ExitDialogContinueListener(this));
		giveUpPayDialog.setOnCancelListener(new BackCancelListener(this));
		StatsReporter.reportExitDialogShown();
		giveUpPayDialog.show();
	}

	private void showPrizeDialog() {
		GiveUpPayDialog giveUpPayDialog = new GiveUpPayDialog(this,
				"当前有实物奖品可以领取，是否继续？",null,
				"继续领奖",
				"放弃领奖" );
		giveUpPayDialog.setListener(new ExitDialogGiveUpListener(this));
		giveUpPayDialog.setOnCancelListener(new NoopCancelListener(this));
		giveUpPayDialog.show();
	}

	/**
	 * Needs a token string. The SNS coin type (case-insensitive) and the loan type show a second
	 * confirmation panel; other types are consumed at once.
	 */
	private void continuePay(String payType) {
		if (!checkNetwork()) {
			return;
		}
		if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
			showPayResult(PayUtils.buildErrorDialog(this, 201,
					getResString("ali_de_bd_string_consume_params_error"), null,
					false, false));
			return;
		}
		a_2.b("consume","ShowCreditProtocal:::"
				+ creditPayModel.isSelected() + " patytype:" + payType);
		if (creditPayModel != null
				&& payType.equalsIgnoreCase(ConsumeType.PAY_BTN_TYPE_SNSCOIN
						.getValue())) {
			showExtraPayTao();
		} else if (payType.equals(ConsumeType.PAY_BTN_TYPE_LOAN.getValue())) {
			showLoanDialog();
		} else {
			consumeBaodian(payType, false);
		}
	}

	/**
	 * The title carries the amount converted from baodian to yuan. The selected (first loan) case
	 * explains the first loan; otherwise the text includes the deadline formatted from the token.
	 * Whether auto payment is enabled picks the wording in each case.
	 */
	private void showLoanDialog() {
		String dialogTitle = String
				.format(getResString("ali_de_bd_string_consume_loan_title"),
						StringUtils.convertBaodian2Yuan(consumeQuantity));
		if (creditPayModel.isSelected()) {
			StatsReporter.reportFirstLoan(tokenInfo);
			showSecondConfirmResult(PayUtils.buildErrorDialog(
					this,
					2007,
					dialogTitle,
					PayUtils.isAutoPayEnabled() ? getResString(
							"ali_de_bd_string_consume_loan_first_tips")
							: getResString("ali_de_bd_string_consume_first_loan_before_auto_payment"),
					true, false)); // 首贷
		} else {
			showSecondConfirmResult(PayUtils
					.buildErrorDialog(
							this,
							2007,
							dialogTitle,
							String.format(
									PayUtils.isAutoPayEnabled() ? getResString(
											"ali_de_bd_string_consume_loan_date")
											: getResString("ali_de_bd_string_consume_loan_before_auto_payment"),
									PayUtils.formatDate(Long
											.valueOf(tokenBean.getDeadline())
											.longValue())),
							false, false));
		}
	}

	/**
	 * Code 2008 confirmation that shows the coin amount from the token.
	 */
	private void showExtraPayTao() {
		showSecondConfirmResult(PayUtils
				.buildErrorDialog(
						this,
						2008,
						String.format(
								getResString("ali_de_bd_string_consume_extra_pay_tao_title"),
								tokenBean.getSnsConsume()), "", false, false));
	}

	public static final int ADRESS_CHECKED = 3;

	private void showBuyAgainError(String errorMessage) {
		showPayResult(PayUtils.buildErrorDialog(this, 0,
				errorMessage,
				getStringFromRes("ali_de_bd_string_consume_result_buy_again"), false, false));
	}

	/**
	 * Passes the order to the pay SDK with this activity as the callback argument.
	 * alipayProcessing blocks finish and releaseConsume until it is cleared. Pause cancellation
	 * and background checks are switched off so leaving for the pay UI does not cancel the
	 * consume. The order string has the form
	 * orderNo=ID&subject=TITLE&price=REMAINDER&orderType=trade.
	 */
	private void payByAliSdk(String orderId) {
		alipayProcessing = true;
		setCancelConsumeOnPause(false);
		setBackgroundCheckEnabled(false);
		a_2.b("consume", "aliPay  SDK order::" + orderId);
		Bundle appCust = new Bundle();
		appCust.putString("provider", "alipay");
		appCust.putString("appkey", ChargeModeChecker.getAppId());
		appCust.putString("appsecret", ChargeModeChecker.getAppSecret());
		String orderString = "" + "orderNo=" + orderId + "&subject="
				+ title + "&price=" + String.valueOf(remainAmount)
				+ "&orderType=trade";

		com.yunos.tv.b.a_2 antunion = new com.yunos.tv.b.a_2();
		try {
			antunion.a(getApplicationContext(),
					orderString, null,
					appCust, (c) this);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		payCommonView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Charges only the uncovered remainder and consumes in one server call; it needs userInfo to
	 * be loaded. A remainder of zero or less is shown as a parameter error.
	 */
	private void payByAlipay() {
		if (!checkNetwork()) {
			return;
		}

		if (remainAmount <= 0 || TextUtils.isEmpty(tokenBean.getToken())) {
			showPayResult(PayUtils.buildErrorDialog(this, 201,
					getResString("ali_de_bd_string_consume_params_error"), null,
					false, false));
			return;
		}
		showLoadingDialog(
				this,
				ResourceUtils
						.getString2(this, "ali_de_bd_string_progress_paying"));
		TopServiceAccessor.getInstance().chargeAndConsume(
				remainAmount,
				tokenBean.getToken(),
				ChargeModeChecker.buildRequestParams(userInfo.getUserNick()),
				new ChargeAndConsumeCallback(this));
	}

	/**
	 * A successful result asks for the consume promotion before the success screen. A null result
	 * counts as failure. The cancel feedback text releases the consume, which can report a cancel
	 * now that alipayProcessing is false, and closes the activity; any other failure shows the
	 * failure screen.
	 */
	@Override
	public void onPayProcessEnd(e resultModel) {
		a_2.b("consume","onPayProcessEnd result::"
				+ (resultModel == null ? null : resultModel.getPayResult()));
		alipayProcessing = false;
		dismissLoadingDialog();
		if (resultModel != null && resultModel.getPayResult()) {
			TopServiceAccessor.getInstance().getConsumePromotion(tokenInfo,
					new ConsumePromotionCallback(this));
		} else {
			String errorResult = resultModel == null ? null : resultModel.getPayFeedback();
			a_2.d("consume","alipay result = " + errorResult);
			if (errorResult != null && errorResult.equals("取消")) {
				paying = false;
				dismissLoadingDialog();
				a_2.b("consume", "Cancel from 支付宝");
				releaseConsume();
				finish();
			} else {
				onPayFailed(errorResult);
			}
		}
	}

	/**
	 * Empty text falls back to the generic failure string. The too-many-unpaid-orders code gets
	 * its own message; every other text ends in the generic buy-again screen.
	 */
	private void onPayFailed(String payResult) {
		paying = false;
		if (TextUtils.isEmpty(payResult)) {
			payResult = getStringFromRes(
					"ali_de_bd_string_consume_pay_fail");
		}
		a_2.b("consume", "pay failed result :: " + payResult);
		if (payResult
				.equalsIgnoreCase("isv.user-too-many-unpaid-orders")) {
			showPayResult(PayUtils.buildErrorDialog(this, 0, "购买失败",
					"无效订单过多 请稍后再试", false, false));
		} else {
			showBuyAgainError(getStringFromRes("ali_de_bd_string_consume_pay_fail"));
		}
		dismissLoadingDialog();
	}

	/**
	 * Checks registered third-party channels first, then the known option types, and shows an
	 * error otherwise. payType is saved only for known types. A second press during payment only
	 * shows the loading dialog and does not start another payment. The literal Alipay type charges
	 * the remainder; the other types go through continuePay.
	 */
	private void startPay(String payType) {
		StatsReporter.reportPayType(tokenBean.getToken(), payType,
				getRemainDeposit() + "");
		if (ChargeModeChecker.isOtherPayEnabled()
				&& CorePayActivity.otherPayMap
						.containsKey(payType)) {
			// 如果是其他支付类型做单独处理
			a_2.b("onPayBtnPressed : ", "其他支付类型 "
					+ CorePayActivity.otherPayMap
							.get(payType).toString());
			launchOtherPay(CorePayActivity.otherPayMap.get(payType));
		} else if (!TextUtils.isEmpty(payType)
				&& PayOption.validTypes.contains(payType)) {
			this.payType = payType;
			if (!checkNetwork()) {
				return;
			}
			if (paying) {
				showLoadingDialog(this,
						ResourceUtils.getString2(this,
								"ali_de_bd_string_progress_paying"));
			} else {
				paying = true;
				// support alipay and baodian pay 特殊处理
				payCommonView.setAnimOn(false);
				if ("Alipay".equals(payType)) {
					payByAlipay();
				} else {
					continuePay(payType);
				}
			}
		} else {
			showPayResult(PayUtils.buildErrorDialog(this, 0,
					getResString("ali_de_bd_string_consume_no_pay_method_error"),
					getResString("ali_de_bd_string_consume_params_error"), false, false));
		}

	}

	/**
	 * The balance after payment comes from the user, or from the token deposit when no user is
	 * loaded. Alipay pays the remainder and shows a balance of 0. The last dialog flag is true
	 * only when no child lock is on and a consume order without a promotion exists.
	 */
	private void showPaySuccess(List<DeliveryAddressVO> deliveryAdresses) {
		String payResult = null;
		int payAmount = consumeQuantity;
		long balanceAfter = getAvailableBalance();
		if (balanceAfter == Integer.MIN_VALUE) {
			balanceAfter = getRemainDeposit();
		}
		if (ConsumeType.PAY_BTN_TYPE_SNSCOIN.getValue().equals(payType)) {
			payAmount = tokenBean.getSnsConsume();
			payResult = String.format(
					getResString("ali_de_bd_string_consume_extra_pay_tao_sucess_title"),
					payAmount);
		} else if ("Alipay".equals(payType)) {
			payAmount = (int) this.remainAmount;
			payResult = String.format(
					getResString("ali_de_bd_string_consume_result_success_title"),
							StringUtils.convertBaodian2Yuan(this.remainAmount));
			balanceAfter = 0;
		} else {
			payAmount = tokenBean.getConsumeQuantity();
			payResult = String.format(
					getResString("ali_de_bd_string_consume_result_success_title"),
							StringUtils.convertBaodian2Yuan(payAmount));
		}
		String content = String.format(
				getResString("ali_de_bd_string_consume_account_balance"),
				StringUtils.convertBaodian2Yuan(balanceAfter));

		ConsumeOrderInfo info = PayUtils.buildErrorDialog(this, 200,
				payResult, content, false,
				stopCheckTimer() && coinConsumeOrder != null
				&& coinConsumeOrder.getPromotion() == null);
		info.setOrderId(payAmount);
		info.setTimestamp(balanceAfter);
		hasPromotion = false;
		if (coinConsumeOrder != null) {

			info.setPromotionResult(coinConsumeOrder.getPromotion());
			// 存在物品领取
			if (coinConsumeOrder.getPromotion() != null
					&& coinConsumeOrder.getPromotion().getType() == 2
					&& deliveryAdresses != null) {
				hasPromotion = true;
			}
		}
		info.setAddresses(deliveryAdresses);
		showPayResult(info);
	}

	/**
	 * Success and unknown both fetch the user again before the outcome is shown. Fail shows the
	 * generic failure. Any other status leaves the loading dialog on screen.
	 */
	private void handleOrderStatus(String status, Long expire) {
		if (status.equalsIgnoreCase("success")
				|| status.equalsIgnoreCase("unknown")) {
			dismissLoadingDialog();
			fetchUserInfo(false);
		} else if (status.equalsIgnoreCase("fail")) {
			dismissLoadingDialog();
			onPayFailed((String) null);
		}
	}

	/**
	 * Fails at once when no global payment package is found. Otherwise it starts that package's
	 * TVAliPayActivity with the same order string as the SDK path, a new millisecond taskid and
	 * this package name.
	 */
	private void payByAliPayApp(String orderId) {
		if (TextUtils.isEmpty(AppPackageResolver.getGlobalPaymentPackage())) {
			onPayFailed((String) null);
			return;
		}
		alipayProcessing = true;
		setCancelConsumeOnPause(false);
		setBackgroundCheckEnabled(false);
		dismissLoadingDialog();
		a_2.b("consume", "aliPay order::" + orderId);
		Bundle appCust = new Bundle();
		appCust.putString("provider", "alipay");
		String orderString = "" + "orderNo=" + orderId + "&subject="
				+ title + "&price=" + String.valueOf(remainAmount)
				+ "&orderType=trade";
		String paymentPackage = AppPackageResolver
				.getGlobalPaymentPackage();
		if (!TextUtils.isEmpty(paymentPackage)) {
			Intent it = new Intent();
			it.setClassName(paymentPackage,
					paymentPackage + ".TVAliPayActivity");
			it.putExtra("bundle", appCust);
			it.putExtra("order", orderString);
			taskId = System.currentTimeMillis();
			it.putExtra("taskid", taskId);
			it.putExtra("package", this.getPackageName());
			startActivity(it);
		}
		payCommonView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Registers payResultReceiver for the payment result broadcast action.
	 */
	private void startCheckTimer() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.yunos.tv.payment.action.payresult");
			registerReceiver(payResultReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns false only when the child lock is on. No provider and no lock both return true,
	 * which lets consumeBaodian pay without verification. Each call queries the provider and
	 * reports stats.
	 */
	private boolean stopCheckTimer() {
		int parentControlState = checkParentControlState();
		if (parentControlState == PARENT_CONTROL_SET) {
			return false;
		} else if (parentControlState == PARENT_CONTROL_NOT_SET) {
			return true;
		} else {
			return true;
		}
	}

	/**
	 * False only for a signed token without auto payment.
	 */
	private boolean checkTopActivity() {
		return !tokenBean.isSigned() || tokenBean.IsAutoPayment();
	}

	/**
	 * Synchronized, and sets paying first. The server consume runs for Alipay, when no child lock
	 * is on, or when the lock password was already entered. Otherwise the child lock screen opens
	 * with type 1 and nothing is consumed here.
	 */
	public synchronized void consumeBaodian(String payType, boolean isLongPwdSetted) {
		a_2.b("consume", "consumeBaodian payType::"
				+ payType);
		paying = true;
		if ("Alipay".equals(payType)
				|| stopCheckTimer() || isLongPwdSetted) {
			showLoadingDialog(
					this,
					ResourceUtils.getString2(this,
							"ali_de_bd_string_progress_paying"));
			TopServiceAccessor.getInstance().consumeCommon(tokenBean.getToken(),
					ConsumeType.fromValue(payType),
					ChargeModeChecker.buildRequestParams(userInfo.getUserNick()),
					new ConsumeOrderCallback(this));
		} else {
			verifyParentControl();
		}
	}

	public void verifyParentControl() {
		Intent mainIntent = new Intent();
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName findActivity = new ComponentName(
				"com.yunos.tv.childlock", CHILD_CLASS_NAME);
		mainIntent.setComponent(findActivity);
		mainIntent.putExtra("type", 1);
		launchIntentWithoutPay(mainIntent);
	}

	public void setSafeLock() {
		safeLockSet = true;
		Intent mainIntent = new Intent();
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName findActivity = new ComponentName(
				"com.yunos.tv.childlock", CHILD_CLASS_NAME);
		mainIntent.setComponent(findActivity);
		mainIntent.putExtra("type", 3);
		launchIntentWithoutPay(mainIntent);
	}

	/**
	 * Turns off cancel-on-pause first, because the launched screen pauses this one.
	 */
	private void launchIntentWithoutPay(Intent intent) {
		setCancelConsumeOnPause(false);
		startActivity(intent);
	}

	private void showGoodsSentTip() {
		showPayResult(PayUtils.buildErrorDialog(this, 202, "领奖成功",
				"我们会尽快将您的产品送达", false, false));
	}

	private void tryCancelPayment() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.yunos.tv.childlock.broadcast.CHILDLOCK_ACTION");// 增加家长锁动作
			registerReceiver(childlockReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads only the first row's islock. A value of 1 gives PARENT_CONTROL_SET, any other value or
	 * no rows gives PARENT_CONTROL_NOT_SET, and a null cursor gives PARENT_CONTROL_NO_SUPPORT.
	 * Both non-null outcomes report 1 or 0 with the user id, or with unkown when no user is
	 * loaded.
	 */
	public int checkParentControlState() {
		Cursor cursor = getContentResolver().query(
				Uri.withAppendedPath(childlockUri, "item"), null, null, null,
				null);
		a_2.b("consume","checkParentControlState: cursor=" + cursor);
		if (cursor == null) {
			return PARENT_CONTROL_NO_SUPPORT;
		}
		int cnt = cursor.getCount();
		a_2.b("consume","checkParentControlState: cursor count=" + cnt);
		if (cnt > 0) {
			cursor.moveToNext();
			int index = cursor.getColumnIndex("islock");
			int lock = cursor.getInt(index);
			a_2.b("consume",
					"checkParentControlState: cursor index=" + index + ", islock="
							+ lock);
			if (lock == 1) {
				cursor.close();
				StatsReporter.reportParentLock(userInfo == null ? "unkown" : userInfo.getUserId(),1);
				return PARENT_CONTROL_SET;
			}
		}
		cursor.close();
		StatsReporter.reportParentLock(userInfo == null ? "unkown" : userInfo.getUserId(),0);
		return PARENT_CONTROL_NOT_SET;
	}

	public ProgressEndListener getIConsumeProgressEnd() {
		return iConsumeProgressEnd;
	}

	public void sendMessage(Message message) {
		handler.sendMessage(message);
	}

	/**
	 * Reports a cancel only when no outcome is pending and no Alipay payment runs. It then clears
	 * the listener so onStop and later calls report nothing.
	 */
	@Override
	public void releaseConsume() {
		if (payResult == null && !alipayProcessing) {
			if(iConsumeProgressEnd!=null){
				iConsumeProgressEnd.onCancel("Cancel");
				iConsumeProgressEnd = null;
			}
		}
	}

	/**
	 * 整个SDK的统一SDK入口
	 *
	 * @param context
	 *            上下文
	 * @param orderInfo
	 *            token信息
	 * @param title
	 *            订单标题
	 * @param notifyUrl
	 *            异步应答
	 * @param orderId
	 *            应用的订单号
	 * @param listener
	 *            支付回调接口
	 */
	public static void launch(Context context, String orderInfo, String title,
			String notifyUrl, String orderId, ProgressEndListener listener) {
		// Throws on an empty token. The listener is stored statically before the activity starts.
		// Titles longer than 10 characters are cut, so a 15-character title keeps its first 10; an
		// empty title uses the default item title. NEW_TASK allows launching from a context that
		// is not an activity.
		if(TextUtils.isEmpty(orderInfo)){
			throw new NullPointerException("consumeToken is null");
		}
		iConsumeProgressEnd = listener;
		Intent intent = new Intent(context, ConsumeActivity.class);
		intent.putExtra("tokenInfo", orderInfo);
		String order_title = null;
		if (!TextUtils.isEmpty(title)) {
			if (title.length() <= 10) {
				order_title = title;
			}else{
				order_title = title.substring(0,10);
			}

		} else {
			order_title = ResourceUtils.getString2(context, "ali_de_bd_string_consume_item_title");
		}
		intent.putExtra("notifyurl", notifyUrl);
		intent.putExtra("orderid", orderId);
		intent.putExtra("title", order_title);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 以下静态方法供外部回调类访问本Activity的状态
	public static BdPayCommonDialogView getCommonDialogView(
			ConsumeActivity activity) {
		return activity.commonDialogView;
	}

	public static CoinConsumeOrder setCoinConsumeOrder(ConsumeActivity activity,
			CoinConsumeOrder order) {
		activity.coinConsumeOrder = order;
		return order;
	}

	public static CoinConsumeOrder getCoinConsumeOrder(ConsumeActivity activity) {
		return activity.coinConsumeOrder;
	}

	public static void notifyUserInfo(ConsumeActivity activity, boolean ok,
			Listeners$UserInfo userInfo) {
		activity.onUserInfoLoaded(ok, userInfo);
	}

	public static void notifyOrderStatus(ConsumeActivity activity, String status,
			Long expire) {
		activity.handleOrderStatus(status, expire);
	}

	public static void notifyPayError(ConsumeActivity activity,
			String errorMessage) {
		activity.showBuyAgainError(errorMessage);
	}

	public static void notifyPayFailure(ConsumeActivity activity,
			String payResult) {
		activity.onPayFailed(payResult);
	}

	public static void notifyPaySuccess(ConsumeActivity activity,
			List deliveryAdresses) {
		activity.showPaySuccess(deliveryAdresses);
	}

	public static void notifyStartPay(ConsumeActivity activity, String payType) {
		activity.startPay(payType);
	}

	public static void notifyShowPayChannel(ConsumeActivity activity) {
		activity.showPayChannel();
	}

	public static void notifyCheckPromotion(ConsumeActivity activity) {
		activity.checkPromotionAndPay();
	}

	public static void notifyGoodsSent(ConsumeActivity activity) {
		activity.showGoodsSentTip();
	}

	/**
	 * Each of these setters returns the value it stores.
	 */
	public static boolean setPaying(ConsumeActivity activity, boolean paying) {
		activity.paying = paying;
		return paying;
	}

	public static boolean setProtocolShown(ConsumeActivity activity, boolean shown) {
		activity.protocolShown = shown;
		return shown;
	}

	public static boolean setCloseViewShown(ConsumeActivity activity, boolean shown) {
		activity.closeViewShown = shown;
		return shown;
	}

	public static boolean setSafeLockSet(ConsumeActivity activity, boolean set) {
		activity.safeLockSet = set;
		return set;
	}

	public static boolean isSafeLockSet(ConsumeActivity activity) {
		return activity.safeLockSet;
	}

	public static boolean setAlipayProcessing(ConsumeActivity activity, boolean processing) {
		activity.alipayProcessing = processing;
		return processing;
	}

	public static String getTokenInfo(ConsumeActivity activity) {
		return activity.tokenInfo;
	}

	public static String getAgreedProtocol(ConsumeActivity activity) {
		return activity.agreedProtocol;
	}

	public static String getPayType(ConsumeActivity activity) {
		return activity.payType;
	}

	public static long getTaskId(ConsumeActivity activity) {
		return activity.taskId;
	}

	public static BdPayCommonView getPayCommonView(ConsumeActivity activity) {
		return activity.payCommonView;
	}

	public static BdPayCommonView getSecondConfirmView(ConsumeActivity activity) {
		return activity.secondConfirmView;
	}

	public static BdPayCloseView getCloseView(ConsumeActivity activity) {
		return activity.closeView;
	}

	public static void notifyAliPayOrder(ConsumeActivity activity, String orderId) {
		activity.payByAliPayApp(orderId);
	}

	public static void notifyDispatchResult(ConsumeActivity activity,
			String result) {
		activity.dispatchPayResult(result);
	}

	public static void notifyPayByAliSdk(ConsumeActivity activity, String orderId) {
		activity.payByAliSdk(orderId);
	}

	/**
	 * Posts the text as message 2 when called off the main thread; on the main thread the text
	 * goes straight to onPayFailed.
	 */
	private void dispatchPayResult(String result) {
		if (!isMainThread()) {
			Message msg = handler.obtainMessage(2);
			msg.obj = result;
			handler.sendMessage(msg);
		} else {
			onPayFailed(result);
		}
	}

	private boolean isMainThread() {
		return Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId();
	}

	/**
	 * Shows the no-network result (code 2006) itself, so callers only return when this is false.
	 */
	private boolean checkNetwork() {
		if (!PayUtils.isNetworkAvailable(this)) {
			showPayResult(PayUtils.buildErrorDialog(this, 2006,
					getStringFromRes("ali_de_bd_string_no_network_connection_title"),
					getStringFromRes("ali_de_bd_string_no_network_connection_subtitle"),
					false, false));
			return false;
		}
		return true;
	}

	/**
	 * Created with the other field initializers, before onCreate registers it.
	 */
	private BroadcastReceiver payResultReceiver = new PayResultReceiver(this);

	/**
	 * Only status 200 changes the balance: Alipay gives 0, SNS coin keeps it, and other types
	 * subtract the quantity, e.g. 900 minus 300 is 600. Other statuses return the balance
	 * unchanged.
	 */
	private long calcBalance(int status) {
		long result = balance;
		if (status == 200) {
			if (ConsumeType.PAY_BTN_TYPE_ALIPAY.getValue().equals(payType)) {
				result = 0;
			} else {
				if (ConsumeType.PAY_BTN_TYPE_SNSCOIN.getValue().equals(payType)) {
					result = balance;
				} else {
					result = balance - consumeQuantity;
				}
			}
		}
		return result;

	}

	/**
	 * Token deposit minus det, e.g. 500 minus 100 is 400. Returns Integer.MIN_VALUE when there is
	 * no token.
	 */
	private int getRemainDeposit() {
		return tokenBean ==null ?Integer.MIN_VALUE: tokenBean.getDeposit() - tokenBean.getDet();
	}

	/**
	 * The loaded user's baodian balance minus credit. Returns Integer.MIN_VALUE without user info,
	 * and showPaySuccess checks for that value to fall back to the deposit.
	 */
	private long getAvailableBalance() {
		return userInfo ==null ?Integer.MIN_VALUE:userInfo.getBaodianBalance() - userInfo.getCredit();
	}

	/**
	 * PayOrderInfo builds and signs the order with consumeQuantity as the total fee, plus the
	 * title, notify URL and app order id. The channel's class is then started with the order,
	 * signature, taskid and package name. alipayProcessing is left unchanged, so finish still
	 * works.
	 */
	private void launchOtherPay(OtherPayChannel payEntity) {
		setCancelConsumeOnPause(false);
		setBackgroundCheckEnabled(false);
		dismissLoadingDialog();
		Bundle appCust = new Bundle();
		appCust.putString("provider", "alipay");
		String totalFee = consumeQuantity + "";
		PayOrderInfo pi = new PayOrderInfo();
		pi.setOrderInfo("", "", "123", title, totalFee, notifyUrl, orderId, 1);
		String orderString = pi.getOrder();
		String sign = pi.getSign();
		Intent it = new Intent();
		it.setClassName(payEntity.getPackageName(),
				payEntity.getClassName());
		it.putExtra("bundle", appCust);
		it.putExtra("order", orderString);
		taskId = System.currentTimeMillis();
		it.putExtra("taskid", taskId);
		it.putExtra("sign", sign);
		it.putExtra("package", this.getPackageName());
		startActivity(it);
		payCommonView.setVisibility(View.INVISIBLE);
	}

}
