/*
 * Checks that the purchase-record screen lists only the current user's paid orders. An unpaid
 * order leaves the empty-state image visible, while a paid one fills the grid with one item and
 * shows the rel container. Orders are written straight into the server's order store and marked
 * paid there, with no payment flow.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;
import contentserver.Orders;

@RunWith(RobolectricTestRunner.class)
public class ShoppingRecordActivityTest {
    /**
     * Kept so the tests can reach the server's order store.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Test
    public void unpaidOrdersLeaveTheEmptyStateAndPaidOnesAreListed() throws Exception {
        // The app logs in by itself at start; the records are then this user's.
        await(() -> !TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId()));
        // Overwriting the id after the automatic login keeps other tests' orders out of these
        // records.
        MyApplication.getCurrentUser().setUserId("u-records");
        // Created but never marked paid.
        server.orders.create("u-records", "911", "Preshool", "20", "幼教月卡");
        ShoppingRecordActivity empty = Robolectric.buildActivity(ShoppingRecordActivity.class).setup().get();
        await(() -> empty.findViewById(R.id.imgVideoPanoramic).getVisibility() == View.VISIBLE);

        Orders.Order order = server.orders.create("u-records", "901", "edu", "19.9", "单门课程");
        // Orders are marked paid by their outTradeNo.
        server.orders.markPaid(order.outTradeNo);
        // A new activity is built because the first one loaded its records only once, during
        // setup.
        ShoppingRecordActivity paid = Robolectric.buildActivity(ShoppingRecordActivity.class).setup().get();
        RecyclerView grid = paid.findViewById(R.id.gridView);
        // Exactly one item: the earlier unpaid order is still excluded.
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.rel).getVisibility());
    }
}
