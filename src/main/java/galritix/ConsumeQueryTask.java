/*
 * Timer tick for consume polling. It skips the round while an earlier query is unanswered;
 * otherwise it calls OrderPoller.queryConsume, which sets the busy flag.
 */
package galritix;

import com.taobao.api.internal.util.a_2;

import java.util.TimerTask;

// 消费轮询定时任务
class ConsumeQueryTask extends TimerTask {
    final OrderPoller poller;

    ConsumeQueryTask(OrderPoller poller2) {
        this.poller = poller2;
    }

    @Override
    public void run() {
        synchronized (OrderPoller.lock) {
            if (this.poller.busy.get()) {
                a_2.a("consume", "正在查询结果");
                return;
            }
        }
        a_2.a("consume", "开始查询结果");
        this.poller.queryConsume();
    }
}
