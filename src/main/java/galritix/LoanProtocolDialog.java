/*
 * Dialog that shows a protocol page in a web view, with a title and one confirm button. It reports
 * the user's decision through LoanProtocolCallback: clicking confirm reports true, and pressing
 * back or B reports false. onCreate builds the layout, installs LoanWebViewClient with this dialog
 * and loads the URL. Focus stays on the confirm button, so dispatchKeyEvent forwards the up and
 * down keys to the web view to scroll it.
 */
package galritix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoanProtocolDialog extends Dialog implements View.OnClickListener {
    private String buttonText;
    private LoanProtocolCallback callback;
    private Button confirmButton;
    private Context context;
    /**
     * This field is package-visible, unlike the other views, so other classes in the package can
     * reach it once onCreate has found it.
     */
    LinearLayout loadingView;
    private String title;
    private TextView titleView;
    private String url;
    private WebView webView;
    /**
     * Zero means no background was set; onCreate applies any nonzero value.
     */
    private int backgroundRes = 0;

    public LoanProtocolDialog(Context context, LoanProtocolCallback callback, String url, String title, String buttonText) {
        super(context, ResourceUtils.findStyle(context, "baodianPayDialog"));
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.title = title;
        this.buttonText = buttonText;
    }

    /**
     * The id is stored first, so a call made before the layout exists still takes effect when
     * onCreate applies it. Once the root view can be found, it is changed at once.
     */
    public void setBackground(int resId) {
        this.backgroundRes = resId;
        LinearLayout root = (LinearLayout) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_protocol_root_layout"));
        if (root != null) {
            root.setBackgroundResource(this.backgroundRes);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        // The up and down keys are forwarded so the WebView scrolls while focus stays on the
        // confirm button.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // 上下键交给WebView滚动
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // With Alt held, the arrow key skips the web view and goes only to normal
                    // dispatch.
                    if (!event.isAltPressed()) {
                        result = this.webView.dispatchKeyEvent(event);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!event.isAltPressed()) {
                        result = this.webView.dispatchKeyEvent(event);
                        break;
                    }
                    break;
            }
        }
        // Normal dispatch always runs too, so the focused button still sees the keys. The event
        // counts as handled if either path handled it.
        if (super.dispatchKeyEvent(event) || result) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            // The result is reported before dismiss here, while on back it is reported after
            // dismiss.
            this.callback.onProtocolResult(true);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.findLayout(this.context, "ali_de_bd_loan_protocol"));
        LinearLayout root = (LinearLayout) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_protocol_root_layout"));
        // A background set earlier through setBackground is applied here, once the root view
        // exists.
        if (this.backgroundRes != 0) {
            root.setBackgroundResource(this.backgroundRes);
        }
        this.confirmButton = (Button) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_consume_loan_confirm"));
        this.confirmButton.setText(this.buttonText);
        this.confirmButton.setOnClickListener(this);
        this.confirmButton.setOnFocusChangeListener(new FocusHighlighter(this.confirmButton, getContext()));
        // Focus starts on the confirm button, which is why dispatchKeyEvent has to hand the arrow
        // keys to the web view.
        this.confirmButton.requestFocus();
        this.titleView = (TextView) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_protocol_title"));
        this.titleView.setText(this.title);
        this.webView = (WebView) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_loan_protocol_wv"));
        this.loadingView = (LinearLayout) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_loan_loading_view_ll"));
        WebSettings webSettings = this.webView.getSettings();
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        this.webView.setWebViewClient(new LoanWebViewClient(this));
        this.webView.loadUrl(this.url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a callback, these keys fall through to default handling only.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) && this.callback != null) {
            dismiss();
            this.callback.onProtocolResult(false);
        }
        // super.onKeyDown runs in every case, including after the dialog has been dismissed and
        // the callback told false.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
