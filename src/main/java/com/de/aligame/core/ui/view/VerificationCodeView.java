/*
 * Hosts a verification-code entry screen. Once the layout is inflated, it finds a code field and a
 * key grid among its children, fills the grid with twelve keys and attaches listener objects built
 * around this view. Typed or programmatic input goes to the code field, which reports a finished
 * code through CodeCompleteListener. The resend key's slot shows a per-second countdown driven by
 * ResendCountDown, and notifyResend forwards to the ResendListener. Every method that touches a
 * child view depends on initViews having run from onFinishInflate, and setListeners must also come
 * after that.
 */
package com.de.aligame.core.ui.view;

import galritix.ConsumeFlowListener;
import galritix.ImeGridAdapter;
import galritix.KeyGridSelectListener;
import galritix.KeyItem;
import galritix.KeyItemClickListener;
import galritix.ResourceUtils;
import galritix.VerificationCodeCallback;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class VerificationCodeView extends RelativeLayout {
    private View rootView;
    private AdapterView.OnItemClickListener itemClickListener = new KeyItemClickListener(this);// 键盘中数字/删除按钮点击
    private SelectionListener itemSelectedListener = new KeyGridSelectListener(this);// 键盘中数字/删除按钮选中
    private TextView titleView;
    private ConsumeFlowListener codeClearListener = new VerificationCodeCallback(this);// 密码框清空时
    private PasswdEditText passwdEditText;
    private KeyGridView keyGrid;
    private ImeGridAdapter keyAdapter;
    private ResendListener resendListener;
    private View resendView;// 重新发送验证按钮
    LinearLayout resendLayout;
    private LinearLayout keyboardLayout;
    TextView countdownText;// 重新发送倒计时文字
    /**
     * Non-null only while a countdown runs. startCountDown checks it so repeat calls do nothing,
     * and onFinish sets it back to null so a later countdown can start.
     */
    ResendCountDown countDown;
    Context context;

    public VerificationCodeView(final Context c, final AttributeSet attrs) {
        super(c, attrs);
        context = c;
    }

    /**
     * Static accessor that takes the view explicitly; it returns null until onFinishInflate has
     * run initViews.
     */
    public static KeyGridView getKeyGrid(final VerificationCodeView verificationCodeView) {
        return verificationCodeView.keyGrid;
    }

    public static PasswdEditText getPasswdEditText(final VerificationCodeView verificationCodeView) {
        return verificationCodeView.passwdEditText;
    }

    private void initViews() {
        // The title, code field and grid are looked up under the child with id verification_code,
        // while keyboard_layout is searched from this view itself.
        rootView = findViewById(ResourceUtils.findId(getContext(), "verification_code"));
        this.titleView = (TextView) rootView.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_title_tv"));
        this.passwdEditText = (PasswdEditText) this.rootView.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_et_key"));
        this.passwdEditText.setCodeClearListener(codeClearListener);
        this.keyGrid = (KeyGridView) this.rootView.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_ime_grid"));
        this.keyAdapter = new ImeGridAdapter(this.context);
        // The resend item is inflated with no parent and handed to the adapter, so resendLayout
        // and countdownText are found inside this inflated view rather than through findViewById
        // on this layout.
        this.resendView = LayoutInflater.from(this.context).inflate(ResourceUtils.findLayout(this.context, "ali_de_bd_ime_grid_item_resend_sms"), null);
        this.keyAdapter.setResendView(this.resendView);
        this.resendLayout = (LinearLayout) this.resendView.findViewById(ResourceUtils.findId(this.context, "resend_sms_layout"));
        this.keyboardLayout = (LinearLayout) this.findViewById(ResourceUtils.findId(this.context, "keyboard_layout"));
        this.countdownText = (TextView) this.resendView.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_ime_text_countdown"));
        // The adapter is attached before fillKeyGrid so that its notifyDataSetChanged reaches the
        // grid. Selection is set last so that index 4, the "5" key in fillKeyGrid's order, already
        // exists.
        this.keyGrid.setAdapter(keyAdapter);
        this.fillKeyGrid();
        this.keyGrid.setOnItemSelectedListener(itemSelectedListener);
        this.keyGrid.setOnItemClickListener(itemClickListener);
        this.keyGrid.setSelection(4);
    }

    private void fillKeyGrid() {
        // Twelve keys in order: 1 to 9, a resend slot at index 9 built with a 0 argument, 0 at
        // index 10, and delete at index 11 with a resource label and icon. The list replaces the
        // adapter's items wholesale.
        ArrayList<KeyItem> keys = new ArrayList<>(12);
        keys.add(new KeyItem("1"));
        keys.add(new KeyItem("2"));
        keys.add(new KeyItem("3"));
        keys.add(new KeyItem("4"));
        keys.add(new KeyItem("5"));
        keys.add(new KeyItem("6"));
        keys.add(new KeyItem("7"));
        keys.add(new KeyItem("8"));
        keys.add(new KeyItem("9"));
        keys.add(new KeyItem("resend_sms", 0));
        keys.add(new KeyItem("0"));
        keys.add(new KeyItem(ResourceUtils.getString2(this.context, "delete"),
                ResourceUtils.findDrawable(this.context, "ali_de_keyboard_delete")));
        this.keyAdapter.items = keys;
        this.keyAdapter.notifyDataSetChanged();
    }

    public void focusTitle() {
        this.titleView.setTextColor(getResources().getColor(ResourceUtils.findColor(context, "ali_de_bd_pay_btn_txt_color_focus")));
    }

    /**
     * expire is in milliseconds and ticks come every 1000 ms. While a countdown is running, calls
     * are ignored, including calls with a different expire.
     */
    public void startCountDown(long expire) {
        if (this.countDown == null) {
            this.countDown = new ResendCountDown(this, expire, 1000L);
            this.countDown.start();
        }
    }

    /**
     * INCORRECT shows a message asking the user to re-enter the code. EXPIRE says the code has
     * expired and must be requested again. Any other value leaves the field unchanged.
     */
    public void showError(AuthCodeError error) {
        switch (error) {
            case INCORRECT:
                this.passwdEditText.setError("验证码输入错误，请重新输入");
                break;
            case EXPIRE:
                this.passwdEditText.setError("验证码已过期，请返回重新获取");
                break;
            default:
                break;
        }
    }

    /**
     * Must be called after inflation, since the completion listener goes straight to the code
     * field; the resend listener is only kept here for notifyResend.
     */
    public void setListeners(CodeCompleteListener codeCompleteListener, ResendListener resendListener) {
        this.resendListener = resendListener;
        this.passwdEditText.setCodeCompleteListener(codeCompleteListener);
    }

    public void setCode(final String code) {
        this.passwdEditText.appendChar(code);
    }

    /**
     * Resolves a resource name to an id through getStringId, which a subclass can override to
     * change the lookup.
     */
    public String getStringByName(final String name) {
        return getResources().getString(getStringId(name));
    }

    protected int getStringId(final String name) {
        return ResourceUtils.findString(getContext(), name);
    }

    public void clearCode() {
        this.passwdEditText.clearAll();
    }

    public void resetInput() {
        this.passwdEditText.clearContent();
    }

    public void setKeyboardBackground() {
        if (this.keyboardLayout != null) {
            this.keyboardLayout.setBackgroundResource(ResourceUtils.findDrawable(this.context, "ali_de_keyboard_bg_solid"));
        }
    }

    /**
     * Does nothing when setListeners has not supplied a resend listener.
     */
    public void notifyResend() {
        if (this.resendListener != null) {
            this.resendListener.onResend();
        }
    }

    /**
     * Removes the last character from the code field through deleteLast.
     */
    public void focusPasswd() {
        this.passwdEditText.deleteLast();
    }

    public interface CodeCompleteListener {
        void onComplete(String code);
    }

    public enum AuthCodeError {
        EXPIRE, INCORRECT
    }

    static class ResendCountDown extends CountDownTimer {
        final VerificationCodeView owner;

        public ResendCountDown(VerificationCodeView verificationCodeView, final long millisInFuture,
                               final long countDownInterval) {
            super(millisInFuture, countDownInterval);
            owner = verificationCodeView;
        }

        /**
         * Sets both the width and the height of the resend layout to the grid_item_width dimension
         * in pixels, so the slot stays square. It is skipped when the layout or its params are
         * absent.
         */
        private void resizeResendLayout() {
            String itemWidth = "grid_item_width";
            int id = ResourceUtils.findDimen(owner.context, itemWidth);
            int dimensionPixelSize = owner.context.getResources().getDimensionPixelSize(id);
            if (owner.resendLayout != null && owner.resendLayout.getLayoutParams() != null) {
                owner.resendLayout.getLayoutParams().width = dimensionPixelSize;
                owner.resendLayout.getLayoutParams().height = dimensionPixelSize;
            }
        }

        /**
         * Clears the owner's countDown so startCountDown can run again, then hides the countdown
         * text.
         */
        public void onFinish() {
            resizeResendLayout();
            owner.countDown = null;
            owner.countdownText.setVisibility(View.GONE);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            resizeResendLayout();
            // Integer division keeps whole seconds: with 59500 ms left, the text is 59 followed by
            // the words for "seconds later".
            owner.countdownText.setText((millisUntilFinished / 1000L) + "秒后");
            owner.countdownText.setVisibility(View.VISIBLE);
        }
    }

    public interface ResendListener {
        void onResend();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist; before this, every child field is null.
        initViews();
    }
}
