package galritix;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the loan protocol page inside the dialog's web view and hides the dialog's loading view
 * once the page has loaded.
 */
class LoanWebViewClient extends WebViewClient {
    final LoanProtocolDialog dialog;

    LoanWebViewClient(LoanProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps links inside this web view instead of an external
        // browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This may run once per loaded page, including redirects; hiding an already hidden view is
        // harmless.
        if (dialog.loadingView != null) {
            dialog.loadingView.setVisibility(View.GONE);
        }
    }
}
