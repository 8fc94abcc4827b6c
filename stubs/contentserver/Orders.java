/*
 * Stand-in for the backend's order records (billing): orders are made unpaid and stay so; only a
 * test's own call to markPaid changes that.
 */
package contentserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Orders {

    public static class Order {
        public final String outTradeNo, userId, productId, productType, price, name;
        public final long created = System.currentTimeMillis() / 1000;
        public volatile boolean paid;

        Order(String outTradeNo, String userId, String productId, String productType, String price, String name) {
            this.outTradeNo = outTradeNo;
            this.userId = userId;
            this.productId = productId;
            this.productType = productType;
            this.price = price;
            this.name = name;
        }
    }

    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

    public Order create(String userId, String productId, String productType, String price, String name) {
        Order order = new Order("NME" + sequence.incrementAndGet(), userId, productId, productType, price, name);
        orders.put(order.outTradeNo, order);
        return order;
    }

    public Order get(String outTradeNo) {
        return outTradeNo == null ? null : orders.get(outTradeNo);
    }

    /** For tests only: the billing stand-in never pays by itself. */
    public void markPaid(String outTradeNo) {
        orders.get(outTradeNo).paid = true;
    }

    public List<Order> paid(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.paid && order.userId.equals(userId)) {
                list.add(order);
            }
        }
        return list;
    }

    /** Whether the user has a paid order for this product type and product id. */
    public boolean hasPaid(String userId, String productType, String productId) {
        for (Order order : paid(userId)) {
            if (order.productType.equals(productType) && order.productId.equals(productId)) {
                return true;
            }
        }
        return false;
    }
}
