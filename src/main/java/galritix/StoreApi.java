/*
 * Static entry points for the store: gift list, license activation, product list, gift taking and
 * purchase, each forwarded to the TopServiceAccessor singleton with an adapter that answers the
 * caller's listener. Purchase runs in steps. getStoreProducts must fill productList first;
 * doPurchase then finds the product's price there and sends the purchase. PurchaseCallback2 passes
 * a PENDING order to queryPurchaseResult, which asks for payment. startPayment launches a
 * PaymentTask from the payment data that comes back. The charge mode from ChargeModeChecker is
 * read afresh for each request.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.response.DegGameStoreViBillingPurchasePayResponse;
import com.taobao.api.response.DegGameStoreViBillingPurchaseResponse;

import java.util.ArrayList;
import com.de.aligame.core.api.Listeners$IGetGiftListListener;
import com.de.aligame.core.api.Listeners$ITakeGiftListener;
import com.de.aligame.core.api.Listeners$OnActivateLicenseListener;
import com.de.aligame.core.api.Listeners$OnDoPurchaseListener;
import com.de.aligame.core.api.Listeners$OnGetStoreProductListListener;
import com.de.aligame.core.api.Listeners$PurchasableProduct;

public class StoreApi {

    /**
     * Cache filled by ProductListCallback2 and shared by all callers; it is null until a product
     * list has arrived.
     */
    static ArrayList<Listeners$PurchasableProduct> productList = null;

    public static void getGiftList(Listeners$IGetGiftListListener listener) {
        TopServiceAccessor.getInstance().getGameGiftRecords(new GiftListCallback(listener));
    }

    public static void activateLicense(Listeners$OnActivateLicenseListener listener) {
        String chargeMode = ChargeModeChecker.getChargeMode();
        // LicenseActivateCallback2 receives the result and answers the caller's listener.
        TopServiceAccessor.getInstance().getLicenseActivateResult(chargeMode, new LicenseActivateCallback2(listener));
    }

    /**
     * 获取商品列表
     */
    public static void getStoreProducts(Listeners$OnGetStoreProductListListener listener) {
        String chargeMode = ChargeModeChecker.getChargeMode();
        TopServiceAccessor.getInstance().getStoreProductList(chargeMode, new ProductListCallback2(listener));
    }

    public static void takeGift(Long giftId, Listeners$ITakeGiftListener listener) {
        TopServiceAccessor.getInstance().queryRecordStatus(giftId, new TakeGiftListenerAdapter(listener));
    }

    /**
     * 开始购买流程
     *
     * @param productId 对应商品Id
     * @param quantity  购买数量
     */
    public static void doPurchase(String productId, Long quantity, Listeners$OnDoPurchaseListener listener) {
        // Without a cached list the purchase fails at once; the list is not fetched here.
        if (productList != null) {
            Listeners$PurchasableProduct product = null;
            for (Listeners$PurchasableProduct productlist : productList) {
                // Ids match ignoring case and the first match wins; a null productId matches
                // nothing and ends in the error below.
                if (productlist.getId().equalsIgnoreCase(productId)) {
                    product = productlist;
                    break;
                }
            }
            if (product == null) {
                if (listener != null) {
                    listener.onError("没有对应的商品");
                }
                return;
            }
            String mode = ChargeModeChecker.getChargeMode();
            // The price is taken from the cached product, not from the caller; productId is sent
            // as the caller gave it.
            TopServiceAccessor.getInstance().purchase(productId, product.getPrice(), quantity, mode, new PurchaseCallback2(listener));
        } else {
            if (listener != null) {
                listener.onError("获取商品列表有误");
            }
        }

    }

    /**
     * 支付地址有效时启动支付任务
     */
    static void startPayment(DegGameStoreViBillingPurchasePayResponse bcPurchasePayResponse, DegGameStoreViBillingPurchaseResponse bcPurchaseResponse, Listeners$OnDoPurchaseListener listener) {
        String orderId = bcPurchaseResponse.getPurchaseOrder().getId();
        String subject = bcPurchaseResponse.getPurchaseOrder().getTitle();
        int amount;
        // intValue drops any fraction and any bits beyond the int range from the order amount.
        amount = bcPurchaseResponse.getPurchaseOrder().getAmount().intValue();
        String serverPort = bcPurchasePayResponse.getPaymentData();
        if (serverPort == null || serverPort.length() <= "http://".length()) {
            listener.onError(" payment url error");
            return;
        }
        PurchasePayListener payListener = new PurchasePayListener(bcPurchasePayResponse, listener);
        PaymentTask task = new PaymentTask(subject, amount, orderId, serverPort, payListener);
        // The task runs with the order's subject, amount and id, and reports through
        // PurchasePayListener, which holds the pay response and the caller's listener.
        task.start();

    }

    /**
     * 订单为PENDING时继续处理该订单
     */
    static void queryPurchaseResult(DegGameStoreViBillingPurchaseResponse bcPurchaseResponse, Listeners$OnDoPurchaseListener listener) {
        String orderId = bcPurchaseResponse.getPurchaseOrder().getId();
        String mode = ChargeModeChecker.getChargeMode();
        // The original purchase response goes along to PurchaseCallback, which handles the
        // purchasePay reply.
        TopServiceAccessor.getInstance().purchasePay(orderId, mode, new PurchaseCallback(listener, bcPurchaseResponse));
    }


}
