/*
 * Opens the pay list with two products and checks the order it creates, the answer from the
 * market's pay screen, and the QR order poll, all against the shared test content server. Choosing
 * a product waits on the main looper until the activity holds an order number, then reads that
 * order back from the server. Outcomes are read from the activity's result code: RESULT_CANCELED
 * until payment is confirmed, then RESULT_OK with isNeedPay false.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static com.fenrorix.nme_os.Idle.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.lucas.playlibrary.DangBeiPayHandler;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;
import contentserver.Orders;
import marketpay.MarketPayActivity;

@RunWith(RobolectricTestRunner.class)
public class PayListActivityTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    /** The pay list as the detail screens open it: a promoted product, then a plain one. */
    private static PayListActivity payList() {
        // Product 301 has ifactiviting 1 and must be sold at its activityprice 99 rather than 199;
        // product 302 has ifactiviting -1, so its plain price 120 applies rather than 59.9.
        String payInfo = "[{\"id\":\"301\",\"image\":\"p.png\",\"remark\":\"全年\",\"price\":\"199\",\"deadline\":\"365\","
                + "\"pricename\":\"幼儿英语全年包\",\"ifactiviting\":1,\"product_type\":\"Preshool\",\"activityprice\":\"99\"},"
                + "{\"id\":\"302\",\"image\":\"p.png\",\"remark\":\"半年\",\"price\":\"120\",\"deadline\":\"180\","
                + "\"pricename\":\"小学数学半年包\",\"ifactiviting\":-1,\"product_type\":\"edu\",\"activityprice\":\"59.9\"}]";
        // u-pay is the user the created server order must carry.
        Intent intent = new Intent().putExtra("payInfo", payInfo).putExtra("userId", "u-pay")
                .putExtra("id", "301").putExtra("product_type", "Preshool");
        return Robolectric.buildActivity(PayListActivity.class, intent).setup().get();
    }

    /** Chooses a product as the grid's click does, and waits for its order. */
    private static Orders.Order choose(PayListActivity activity, int index) throws InterruptedException {
        // Calls the click listener as the grid would, but with no parent view.
        new PayItemClickListener(activity).onItemClick(null, index);
        await(() -> activity.orderNo != null);
        return server.orders.get(activity.orderNo);
    }

    @Test
    public void orderIsCreatedForTheChosenProductAtItsPrice() throws Exception {
        PayListActivity activity = payList();
        Orders.Order order = choose(activity, 0);
        assertEquals("u-pay", order.userId);
        assertEquals("301", order.productId);
        assertEquals("Preshool", order.productType);
        assertEquals("99", order.price);
        // The order exists unpaid before the market is even opened.
        assertFalse(order.paid);

        Intent market = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DangBeiPayHandler.ACTION_PAY, market.getAction());
        assertEquals(order.outTradeNo, market.getStringExtra("orderid"));
    }

    @Test
    public void unpaidMarketAnswerShowsTheFailureAndPaidOneReturnsOk() throws Exception {
        PayListActivity activity = payList();
        Orders.Order order = choose(activity, 0);
        ShadowActivity.IntentForResult market = shadowOf(activity).getNextStartedActivityForResult();
        deliver(activity, market);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // An unpaid answer leaves the result at RESULT_CANCELED, the default when no result was
        // set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // Marks the trade paid in the market's own record, so its pay screen answers success for
        // the same request.
        MarketPayActivity.markPaid(order.outTradeNo);
        deliver(activity, market);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // isNeedPay defaults to true here, so only an extra explicitly set to false passes.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isNeedPay", true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订单：" + order.outTradeNo, ((TextView) dialog.findViewById(R.id.order_no)).getText().toString());
    }

    /** Runs the market's pay screen on the request and hands its answer to the pay list. */
    private static void deliver(PayListActivity activity, ShadowActivity.IntentForResult request) {
        MarketPayActivity market = Robolectric.buildActivity(MarketPayActivity.class, request.intent).setup().get();
        // The recorded requestCode is passed back so the pay list takes this as the answer to its
        // own market request; idling afterwards runs whatever that answer queued on the main
        // looper.
        activity.onActivityResult(request.requestCode, shadowOf(market).getResultCode(), shadowOf(market).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qrPollWaitsOnAnUnpaidOrderAndEndsOkOncePaid() throws Exception {
        PayListActivity activity = payList();
        // Index 1 is the plain product, so its order is at 120.
        activity.purchaseAtWithPrice(1);
        await(() -> activity.requesting && activity.popup.isShowing());
        Orders.Order order = server.orders.get(activity.orderNo);
        assertEquals("120", order.price);

        // Three seconds of polling on an unpaid order must neither end the request nor set a
        // result.
        run(3000);
        assertTrue(activity.requesting);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        server.orders.markPaid(order.outTradeNo);
        await(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isNeedPay", true));
        assertFalse(activity.popup.isShowing());
    }

    @Test
    public void qrPollGoesOnPastAnOrderTheServerDoesNotKnowYet() throws Exception {
        PayListActivity activity = payList();
        activity.purchaseAtWithPrice(1);
        await(() -> activity.requesting && activity.popup.isShowing());
        String orderNo = activity.orderNo;
        // For 3 s the poll asks about an order number the server does not know; the result must
        // still turn OK once the real number is restored and paid.
        activity.orderNo = "not-created-yet";
        run(3000);

        activity.orderNo = orderNo;
        server.orders.markPaid(orderNo);
        await(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
    }
}
