/*
 * Runs a game's SDK calls once, in order: init, user info, the product list, payment for a
 * server-made order, lottery activities, reporting and destroy. Each step's results are printed as
 * they arrive. The account service binding is registered on the application's shadow before init,
 * so the SDK's bind for that intent reaches an AuthorizeService with a signed-in player. Answers
 * arrive asynchronously, so print follows every call and lets the main looper deliver them before
 * the next call; the payment step relies on the products that the list step collected.
 */
package com.de.aligame.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.de.aligame.core.api.Listeners$Activity;
import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$IInitListener;
import com.de.aligame.core.api.Listeners$IReceiveActivitesListener;
import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.api.Listeners$OnGetStoreProductListListener;
import com.de.aligame.core.api.Listeners$PurchasableProduct;
import com.de.aligame.core.api.Listeners$UserInfo;
import com.de.aligame.core.api.McConstants$LeaderboardScoreType;
import com.taobao.api.gateway.GatewayStandIn;
import com.yunos.account.gamebox.authorize.AuthorizeService;
import com.yunos.account.ipc.AccountInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's example: a game's calls to the SDK, against the stand-ins (the TOP gateway, the
 * device's account service with a signed-in player, the pay router), printing each result.
 * Run: mvn -B -q test -Dtest=GameSdkExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameSdkExample {
    /**
     * Filled by the listeners and emptied by each print, so each print shows only the answers to
     * the call just before it.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void run() throws Exception {
        GatewayStandIn gateway = new GatewayStandIn("game-key", "game-secret");
        gateway.start();
        Application app = RuntimeEnvironment.getApplication();
        // Set before the binding is registered and before init, so the account service reports a
        // signed-in player from the first bind.
        AuthorizeService.setSignedIn(true);
        // Any bindService for this action in that package gets this binder through Robolectric's
        // shadow application.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(AccountInformation.class.getName()).setPackage("com.yunos.account"),
                new ComponentName("com.yunos.account", AuthorizeService.class.getName()), new AuthorizeService().onBind(null));

        GalriTix.init(app, "game-key", "game-secret", new Listeners$IInitListener() {
            @Override public void onInitFinish() { results.add("init: finished, uuid " + GalriTix$Account.getUUID()); }
            @Override public void onInitError(String message) { results.add("init: " + message); }
        }, null);
        print();

        GalriTix$Account.getUserInfo(new Listeners$IGetUserinfoListener() {
            @Override public void onSuccess(Listeners$UserInfo user) { results.add("user: " + user.getUserNick() + ", balance " + user.getBaodianBalance()); }
            @Override public void onError(int code) { results.add("user: error " + code); }
        });
        print();

        // Collected so the payment step can use the first product; if the list call fails this
        // stays empty, and products.get(0) then throws.
        final List<Listeners$PurchasableProduct> products = new ArrayList<>();
        GalriTix$Store.getProductList(new Listeners$OnGetStoreProductListListener() {
            @Override public void onResult(ArrayList<Listeners$PurchasableProduct> list) {
                products.addAll(list);
                for (Listeners$PurchasableProduct p : list) results.add("product: " + p.getId() + " " + p.getName() + " " + p.getPrice());
            }
            @Override public void onError(String message) { results.add("products: " + message); }
            @Override public void onAuthExpire() { results.add("products: auth expired"); }
        });
        print();

        Listeners$PurchasableProduct product = products.get(0);
        // Paid for an order that the game's server made (its number and notify URL).
        GalriTix.payFromServer("game-order-1", "game-partner", product.getName(), String.valueOf(product.getPrice()),
                "trade-1", "http://127.0.0.1/notify", product.getId(), 1, new Listeners$IPayListener() {
            @Override public void onSuccess(String name, int amount) { results.add("purchase: paid " + name); }
            @Override public void onError(String name, int amount, String message) { results.add("purchase: " + name + " " + message); }
            @Override public void onCancel(String name, int amount) { results.add("purchase: cancelled " + name); }
        });
        print();

        GalriTix$Lottery.getActivitesInfo("demo_event", new Listeners$IReceiveActivitesListener() {
            @Override public void onResult(List<Listeners$Activity> list) {
                for (Listeners$Activity a : list) results.add("lottery: " + a.getName() + ", " + a.getAwards().size() + " awards");
            }
            @Override public void onError(int code, String message) { results.add("lottery: " + code + " " + message); }
        });
        print();

        GalriTix$Report.enter();
        // The score of 1200 for level-1 goes out as a METHOD_LEVEL score between enter and leave.
        GalriTix$Report.submitLeaderboardScore(McConstants$LeaderboardScoreType.METHOD_LEVEL, "level-1", 1200);
        GalriTix$Report.leave();
        // Report calls take no listener, so this line is added by the example itself and not by an
        // answer.
        results.add("report: level-1 score 1200 sent");
        print();

        GalriTix.destroy();
        results.add("destroy: released");
        print();
        gateway.stop();
    }

    /** Lets the answers come in on the main looper, then prints them. */
    private void print() throws InterruptedException {
        // Up to 100 rounds of about 20 ms, roughly two seconds, stopping as soon as any result is
        // present; answers of the same call that come later are printed with the next step.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (String result : results) System.out.println(result);
        results.clear();
    }
}
