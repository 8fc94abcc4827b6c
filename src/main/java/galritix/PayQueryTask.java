/*
 * Timer tick for pay polling. It does nothing while an earlier query is unanswered; otherwise it
 * calls OrderPoller.queryTrade, which sets busy before querying by pay token.
 */
package galritix;

import com.taobao.api.internal.util.a_2;

import java.util.TimerTask;

// 支付轮询定时任务
 class PayQueryTask extends TimerTask {
        final OrderPoller poller;

        PayQueryTask(OrderPoller poller2) {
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
            this.poller.queryTrade();
        }
    }
