/*
 * Opens the pay center of campaign 11 against the shared test content server and checks ordering
 * and the order poll. Each test waits on the main looper, through Idle, for the server's answers.
 * The poll tests let 3 s of looper time pass to show that an unpaid or unknown order keeps the
 * payment popup open, and that marking the order paid on the server closes it.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static com.fenrorix.nme_os.Idle.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.lucas.playlibrary.DangBeiPayHandler;
import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;
import contentserver.Orders;

@RunWith(RobolectricTestRunner.class)
public class ActPayCenterActivityTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    /** The running campaign's pay center, once its items and the user are there. */
    private static ActPayCenterActivity payCenter() throws InterruptedException {
        Intent intent = new Intent().putExtra("activityid", "11");
        ActPayCenterActivity activity = Robolectric.buildActivity(ActPayCenterActivity.class, intent).setup().get();
        // Items and user both arrive asynchronously; once both are there the user id is copied
        // into the activity's field.
        await(() -> activity.items.size() == 2 && MyApplication.getCurrentUser().getUserId() != null);
        activity.userId = MyApplication.getCurrentUser().getUserId();
        return activity;
    }

    @Test
    public void choosingAnItemOrdersItAtItsCampaignPriceOnTheMarket() throws Exception {
        ActPayCenterActivity activity = payCenter();
        // Item 1 is the campaign's second item, which the server records as product 302 at its
        // campaign price 59.9.
        new PayTypeClickListener(activity).onItemClick(null, 1);
        await(() -> activity.orderId != null);
        Orders.Order order = server.orders.get(activity.orderId);
        assertEquals("302", order.productId);
        assertEquals("59.9", order.price);
        Intent market = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DangBeiPayHandler.ACTION_PAY, market.getAction());
        // The activity keys the server order by orderId, while the market is given that order's
        // outTradeNo.
        assertEquals(order.outTradeNo, market.getStringExtra("orderid"));
    }

    @Test
    public void orderPollWaitsOnAnUnpaidOrderAndShowsItOncePaid() throws Exception {
        ActPayCenterActivity activity = payCenter();
        activity.payByOrder(0);
        await(() -> activity.paying && activity.popupWindow.isShowing());
        // Three seconds of looper time let the poll run on an unpaid order; the popup must stay
        // open through it.
        run(3000);
        assertTrue(activity.popupWindow.isShowing());

        server.orders.markPaid(activity.orderId);
        await(() -> !activity.popupWindow.isShowing());
        assertFalse(activity.paying);
        TextView orderNo = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.order_no);
        // The confirmation dialog labels the order with the same id the activity polled.
        assertEquals("订单：" + activity.orderId, orderNo.getText().toString());
    }

    @Test
    public void orderPollGoesOnPastAnOrderTheServerDoesNotKnowYet() throws Exception {
        ActPayCenterActivity activity = payCenter();
        activity.payByOrder(0);
        await(() -> activity.paying && activity.popupWindow.isShowing());
        String orderId = activity.orderId;
        // For 3 s the poll asks about an id the server has no order for; restoring the real id
        // afterwards shows whether polling went on past those answers.
        activity.orderId = "not-created-yet";
        run(3000);

        activity.orderId = orderId;
        server.orders.markPaid(orderId);
        await(() -> !activity.popupWindow.isShowing());
    }
}
