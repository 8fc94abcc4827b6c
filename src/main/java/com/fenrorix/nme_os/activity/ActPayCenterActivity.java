/*
 * Lists the purchasable items of one activity and starts payment for the chosen one. onCreate
 * reads the activity id and the current user, builds the price popup and the grid, and loadContent
 * requests the item list for ActListCallback. Each payBy method posts the same order body (user,
 * item id, product type, price) to one endpoint. They differ only in which callback handles the
 * reply and whether a loading dialog is shown. selected, orderId and paying are the shared state,
 * and pollTask runs on handler after scheduleHide.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lucas.playlibrary.CcPayHandler;
import com.example.lucas.playlibrary.PayHandlerFactory;
import com.example.lucas.playlibrary.PayHelper;
import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PayActivityAdapter;
import com.fenrorix.nme_os.bean.ActPayBean;
import com.fenrorix.nme_os.dialog.PayDialog;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.NetUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPayCenterActivity extends BaseActivity {

    /**
     * The same object is handed to the adapter in initViews, and the payBy methods index it by
     * grid position.
     */
    ArrayList<ActPayBean.DataBean> items = new ArrayList<>();
    PayActivityAdapter adapter;
    /**
     * Item from the latest payBy call. showPayDialog and showConfirmDialog read its name, deadline
     * and price.
     */
    ActPayBean.DataBean selected;
    ImageView bgImage, popupImage, moreIndicator;
    PopupWindow popupWindow;
    private VerticalGridView gridView;
    private TextView priceView;
    private String activityId;
    String userId;
    PayHelper payHelper;
    /**
     * Order number read by showConfirmDialog and returned by getOut_trade_no. It is set to null
     * when building a request body fails.
     */
    String orderId;
    /**
     * While this is true, each payBy method returns before building a request.
     */
    boolean paying = false;
    String payLogTag = "act";
    String oldPan = "oldpan";
    /**
     * scheduleHide posts pollTask on this handler, and onDestroy removes it.
     */
    Handler handler = new PayHandler2(this);
    Runnable pollTask = new OrderStatusPoller(this);


    /**
     * Unlike showConfirmDialog, this takes the order number as an argument instead of reading
     * orderId. selected must already be set.
     */
    void showPayDialog(String out_trade_no) {
        PayDialog payDialog = new PayDialog(this);
        payDialog.setProductInfo(selected.getContentname(), selected.getDeadline(), out_trade_no, selected.getActivityprice());
        payDialog.show();
    }

    /**
     * Binds the adapter to items before any data arrives. The listeners decide what focus and a
     * click on an item do.
     */
    private void initViews() {
        bgImage = (ImageView) findViewById(R.id.iv_inspection);
        gridView = (VerticalGridView) findViewById(R.id.activity_pay_list);
        moreIndicator = (ImageView) findViewById(R.id.more_indicator);
        adapter = new PayActivityAdapter(items, this);
        gridView.setAdapter(adapter);
        adapter.setOnItemFocusListener(new PayItemFocusListener(this));
        adapter.setOnItemClickListener(new PayTypeClickListener(this));
    }


    /**
     * Builds the price popup once. priceView and popupImage live inside it, so payByOrder needs
     * this to have run first. The last constructor argument makes the popup focusable, so it takes
     * key input while shown.
     */
    private void initPopup() {
        View paymentPopupView = View.inflate(this, R.layout.payment_popup_view, null);
        ImageView imageView = (ImageView) paymentPopupView.findViewById(R.id.payment_bg_image);
        imageView.setImageBitmap(BackgroundUtil.readLocalBitmap(this, R.drawable.price_card));
        priceView = (TextView) paymentPopupView.findViewById(R.id.tv_price);
        popupImage = (ImageView) paymentPopupView.findViewById(R.id.tv_check);
        popupWindow = new PopupWindow(paymentPopupView, getResources().getDimensionPixelSize(R.dimen.px422), getResources().getDimensionPixelSize(R.dimen.px244), true);
        popupWindow.setOnDismissListener(new DismissRemoveCallbacksListener(this));
        // Fully transparent, so only the inflated price card shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.anim);
        popupWindow.setOnDismissListener(new DismissResetListener(this));
    }

    /**
     * Needs activityId from onCreate. ActListCallback handles the reply.
     */
    private void loadContent() {
        JSONObject object = new JSONObject();
        try {
            object.put("channelid", "dangbei");
            object.put("activityid", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading(this);
            Log.d("mark", "首页网络数据请求失败：参数错误");
        }

        NetUtils.postRequest("Activity", "activitycontent", object, new ActListCallback(this));
    }

    /**
     * Guarded by paying. items.get throws for a position outside the list, and a null entry ends
     * the call. The price is written into the popup before the request, and userId is read again
     * from the current user. The reply goes to PayOrderCallback2. On a body error the handler gets
     * message 110 and loading is dismissed.
     */
    final void payByOrder(int position) {
        //防止多次点击
        if (paying) {
            return;
        }
        showLoading(this);
        selected = items.get(position);
        if (selected == null) return;
        priceView.setText(selected.getActivityprice());
        try {
            userId = MyApplication.getCurrentUser().getUserId();
            JSONObject object = new JSONObject();
            object.put("channelid", "dangbei");
            object.put("userid", userId);
            object.put("id", selected.getId());
            object.put("product_type", selected.getProduct_type());
            object.put("price", selected.getActivityprice());

            NetUtils.postRequest("Alipay", "index", object, new PayOrderCallback2(this));

        } catch (JSONException e) {
            Log.d("mark", "支付请求参数错误");
            handler.sendEmptyMessage(110);
            e.printStackTrace();
            dismissLoading(this);
        }

    }

    /**
     * Same body as payByOrder, but with the userId from onCreate. The transparent loading dialog
     * is shown before the paying check, and AlipayPrecreateCallback handles the reply.
     */
    final void payByAlipay(int position) {
        showTransparentLoading(this);
        if (paying) {
            return;
        }
        selected = items.get(position);
        if (selected == null) return;

        try {
            JSONObject object = new JSONObject();
            object.put("channelid", "dangbei");
            object.put("userid", userId);
            object.put("id", selected.getId());
            object.put("product_type", selected.getProduct_type());
            object.put("price", selected.getActivityprice());

            NetUtils.postRequest("Alipay", "index", object, new AlipayPrecreateCallback(this));
        } catch (JSONException e) {
            dismissLoading(this);
            orderId = null;
        }
    }

    /**
     * Same body and endpoint, with OrderPrecreateCallback handling the reply. This path shows no
     * loading dialog itself.
     */
    final void payByWeixin(int position) {
        if (paying) {
            return;
        }
        selected = items.get(position);
        if (selected == null) return;

        try {
            JSONObject object = new JSONObject();
            object.put("channelid", "dangbei");
            object.put("userid", userId);
            object.put("id", selected.getId());
            object.put("product_type", selected.getProduct_type());
            object.put("price", selected.getActivityprice());

            NetUtils.postRequest("Alipay", "index", object, new OrderPrecreateCallback(this));
        } catch (JSONException e) {
            dismissLoading(this);
            orderId = null;
        }

    }

    /**
     * Same body and endpoint again. PidOrderCallback handles the reply after the transparent
     * loading dialog is shown.
     */
    final void payByBalance(int position) {
        showTransparentLoading(this);
        if (paying) return;
        selected = items.get(position);
        if (selected == null) return;
        try {
            JSONObject object = new JSONObject();
            object.put("channelid", "dangbei");
            object.put("userid", userId);
            object.put("id", selected.getId());
            object.put("product_type", selected.getProduct_type());
            object.put("price", selected.getActivityprice());

            NetUtils.postRequest("Alipay", "index", object, new PidOrderCallback(this));
        } catch (JSONException e) {
            dismissLoading(this);
            orderId = null;
        }
    }

    /**
     * Takes the order number from getOut_trade_no, then starts a purchase through the CcPayHandler
     * from PayHandlerFactory. PayResultListener receives the result.
     */
    final void payByCc(int position) {
        if (paying) {
            return;
        }
        selected = items.get(position);
        if (selected == null) return;
        String out_trade_no = getOut_trade_no();
        //获取订单号失败
        if (out_trade_no == null) return;
        CcPayHandler payHandler = (CcPayHandler) PayHandlerFactory.create(4);
        payHandler.setOnResultCallBackListener(new PayResultListener(this));
        Bundle b = new Bundle();
        b.putString("orderid", out_trade_no);//本地订单号
        b.putString("setProductName", selected.getContentname());//设置支付商品名称
        // The price string must parse as a number, or parseDouble throws NumberFormatException.
        // For example, "19.90" gives 19.9.
        b.putDouble("setamount", Double.parseDouble(selected.getActivityprice()));//元
        payHandler.startPurchase(ActPayCenterActivity.this, b);
    }

    /**
     * Sends the order request to SimpleOrderCallback and returns the orderId field as it
     * stands. A JSON error sets it to null, which payByCc treats as failure.
     */
    private String getOut_trade_no() {
        try {
            JSONObject object = new JSONObject();
            object.put("channelid", "dangbei");
            object.put("userid", userId);
            object.put("id", selected.getId());
            object.put("product_type", selected.getProduct_type());
            object.put("price", selected.getActivityprice());
            NetUtils.postRequest("Alipay", "index", object, new SimpleOrderCallback(this));
        } catch (JSONException e) {
            orderId = null;
        }
        return orderId;
    }

    /**
     * selected and orderId must both be set before this is called.
     */
    final void showConfirmDialog() {
        PayDialog payDialog = new PayDialog(this);
        payDialog.setProductInfo(selected.getContentname(), selected.getDeadline(), orderId, selected.getActivityprice());
        payDialog.show();
    }


    /**
     * Posts pollTask once, 1000 ms from now, on the activity's handler.
     */
    protected void scheduleHide() {
        handler.postDelayed(pollTask, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to payHelper only when it has been set.
        if (payHelper != null) {
            payHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_pay_center);
        // activityId and userId are read here, before loadContent and any payBy call use them.
        // getCurrentUser must return a user at this point.
        activityId = getIntent().getStringExtra("activityid");
        showTransparentLoading(this);
        userId = MyApplication.getCurrentUser().getUserId();
        // initPopup comes first so that priceView exists before a click can reach payByOrder.
        initPopup();
        initViews();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending pollTask from running after the activity is destroyed.
        handler.removeCallbacks(pollTask);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BackgroundUtil.changeBackground(this);
    }
}
