/*
 * Stand-in for the DangBei market's pay screen (a billing service of the device's market app,
 * not in the tree). It answers DangBeiPayHandler's request at once: unpaid, unless a test's own
 * call has marked that order paid.
 */
package marketpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.lucas.playlibrary.DangBeiPayHandler;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MarketPayActivity extends Activity {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    /** For tests only: the stand-in never pays by itself. */
    public static void markPaid(String orderId) {
        PAID.add(orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderId = getIntent().getStringExtra("orderid");
        setResult(RESULT_OK, new Intent()
                .putExtra(DangBeiPayHandler.EXTRA_RESULT, orderId != null && PAID.contains(orderId) ? 1 : 0)
                .putExtra(DangBeiPayHandler.EXTRA_ORDER, orderId));
        finish();
    }
}
