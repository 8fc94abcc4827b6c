package com.example.lucas.playlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Pays through the DangBei market's pay screen, which the device's market app answers: it gets
 * the product (PID), the order (orderid) and the user (userid), and returns whether it was paid.
 */
public class DangBeiPayHandler extends PayHelper {
    /** The market's pay screen. */
    public static final String ACTION_PAY = "com.example.lucas.playlibrary.action.MARKET_PAY";
    /** Result extras: "result" is 1 when paid, "orderid" the order it answers. */
    public static final String EXTRA_RESULT = "result", EXTRA_ORDER = "orderid";
    static final int REQUEST_PAY = 0x6462;

    @Override
    public void startPay(Activity activity, Bundle params) {
        // All of params become intent extras, so its keys must be PID, orderid and userid.
        activity.startActivityForResult(new Intent(ACTION_PAY).putExtras(params), REQUEST_PAY);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to other screens and are ignored.
        if (requestCode != REQUEST_PAY || callback == null) {
            return;
        }
        // A cancel, any other result code or no data reads as 0, unpaid, with no order.
        boolean answered = resultCode == Activity.RESULT_OK && data != null;
        callback.onPayResult(answered ? data.getIntExtra(EXTRA_RESULT, 0) : 0,
                answered ? data.getStringExtra(EXTRA_ORDER) : null);
    }
}
