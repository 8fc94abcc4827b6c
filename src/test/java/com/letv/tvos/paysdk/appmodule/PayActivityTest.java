/*
 * Runs the pay activity with a plain Application. The activity opens on PaymentTypeFragment with
 * two buttons, and the first moves to PayFragment, which shows the order's pay name and a waiting
 * text. One back press returns to the payment types; a second finishes the activity and reports
 * the order to the listener's onPayFailed with the user-give-up code. page idles the main looper
 * so pending fragment transactions commit before the container is read.
 */
package com.letv.tvos.paysdk.appmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.letv.tvos.paysdk.AppConfig;
import com.letv.tvos.paysdk.LetvPay;
import com.letv.tvos.paysdk.R;
import com.letv.tvos.paysdk.appmodule.pay.PayFragment;
import com.letv.tvos.paysdk.appmodule.pay.model.LetvOrder;
import com.letv.tvos.paysdk.appmodule.payway.PaymentTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayActivityTest {
    /**
     * Built from JSON with Gson; its payName is shown on the pay page and compared again after
     * giving up.
     */
    private final LetvOrder order = new Gson().fromJson(
            "{\"payName\":\"Lesson pack\",\"username\":\"kid\",\"master\":\"letv.uc\",\"sku\":\"p1\"}", LetvOrder.class);

    private Fragment page(PayActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever fragment now fills the pay container, read only after the idle above has
        // committed pending transactions.
        return activity.getSupportFragmentManager().findFragmentById(R.id.pay_container);
    }

    @Test
    public void opensOnPaymentTypesMovesToThePayPageAndBackGivesTheOrderUp() {
        // An array because the anonymous listener can only capture effectively final locals; slot
        // 0 takes the order, slot 1 the error code.
        final Object[] failed = new Object[2];
        // Registered before the activity is built, because the give-up is reported to this
        // listener.
        LetvPay.init("app-key", new LetvPay.OnPayListener() {
            @Override
            public void onPayFailed(LetvOrder givenUp, int errorCode) {
                failed[0] = givenUp;
                failed[1] = errorCode;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("LetvOrderImpl", order);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();

        Fragment types = page(activity);
        assertTrue(types instanceof PaymentTypeFragment);
        ViewGroup buttons = (ViewGroup) types.getView();
        // Exactly two payment types are offered; the first is clicked.
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(0).performClick();

        Fragment pay = page(activity);
        assertTrue(pay instanceof PayFragment);
        assertEquals("Lesson pack", ((TextView) activity.findViewById(R.id.tv_auto_pay)).getText().toString());
        // The pay fragment's whole view is a single TextView whose text ends with the waiting
        // message.
        assertTrue(((TextView) pay.getView()).getText().toString().endsWith("waiting for payment"));

        // The first back press pops the pay page; the second backs out of the whole flow.
        activity.onBackPressed();
        assertTrue(page(activity) instanceof PaymentTypeFragment);
        activity.onBackPressed();
        assertEquals(order.getPayName(), ((LetvOrder) failed[0]).getPayName());
        assertEquals(AppConfig.ErrorInfo.STATE_CODE_USER_GIVEUP.getErrorCode(), failed[1]);
        assertTrue(activity.isFinishing());
    }
}
