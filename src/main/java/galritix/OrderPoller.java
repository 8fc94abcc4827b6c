/*
 * Polls an order's status every two seconds on a java.util.Timer, either a consume order by id or
 * a pay order by token, and lets the callbacks report the outcome to the handler. Each tick runs a
 * task that skips while busy is set. A query sets busy, and its callback either clears busy to
 * allow the next query or calls stopPolling to end the loop. Both kinds of polling share one
 * timer, one busy flag and one handler.
 */
package galritix;

import android.os.Handler;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.taobao.api.internal.util.a_2;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

// 支付轮询管理器 - 处理订单状态轮询查询
public class OrderPoller {
    /**
     * The lock is static, so the tasks of every poller check busy under the same lock.
     */
    static volatile Object lock = new byte[0];
    AtomicBoolean busy = new AtomicBoolean(false);
    Handler handler;
    String orderId;
    private String payToken;
    private Timer timer;
    private TimerTask queryTask = new ConsumeQueryTask(this);    // 消费轮询任务
    private TimerTask payQueryTask = new PayQueryTask(this);     // 支付轮询任务


    public OrderPoller(Handler handler2) {
        this.handler = handler2;
    }


    final void queryConsume() {
        this.busy.set(true);
        TopServiceAccessor.getInstance().queryPayResult(this.orderId, new ConsumeOrderCallback2(this));
    }

    final void submitConsumeQr(String orderIdParam) {
        TopServiceAccessor.getInstance().consumeCommon(orderIdParam, ConsumeType.PAY_BTN_TYPE_QR_COD, ChargeModeChecker.buildRequestParams(""), new EmptyConsumeCallback(this));
    }

    final void queryTrade() {
        this.busy.set(true);
        TopServiceAccessor.getInstance().queryTvpayOrder(null, "trade", null, "false", this.payToken, new OrderQueryCallback2(this));
    }

    public void stopPolling() {
        // Busy stays set after stopping, so a tick already under way returns without querying.
        this.busy.set(true);
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        // Fresh tasks are needed because a TimerTask can be scheduled only once, so stopPolling
        // has to run between two starts of the same kind. The cancelled timer is dropped because
        // it accepts no new tasks.
        this.queryTask = new ConsumeQueryTask(this);
        this.payQueryTask = new PayQueryTask(this);
        a_2.d("consume", "取消轮询。。。。");
    }

    // 启动消费轮询
    public void startConsumePolling(String orderId2) {
        this.orderId = orderId2;
        this.busy.set(false);
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.timer.schedule(this.queryTask, 0, 2000);
        a_2.a("consume", "开始轮询。。。。。。");
    }

    // 启动支付轮询
    public void startPayPolling(String payToken2) {
        this.payToken = payToken2;
        this.busy.set(false);
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.timer.schedule(this.payQueryTask, 0, 2000);
        a_2.a("consume", "开始轮询。。。。。。");
    }
}
