/*
 * Shows products read from a JSON array in the launching intent in a vertical grid, and sends an
 * order request for the chosen product. onCreate builds the QR popup, then the product list and
 * adapter, then parses the intent; parsing depends on this order because it appends to that list.
 * Each purchase method posts the same order parameters through NetUtils and differs only in its
 * callback and in whether loading is shown. The callbacks, PayHandler and PayOrderCheckTask are
 * each given this activity. The dialog methods read selectedProduct, so a purchase call must set
 * it first.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.VerticalGridView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lucas.playlibrary.PayHelper;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PayProductAdapter;
import com.fenrorix.nme_os.bean.PayProduct;
import com.fenrorix.nme_os.dialog.PayDialog;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayListActivity extends BaseActivity {

    @ViewInject(R.id.product_grid)
    private VerticalGridView productGrid;
    List<PayProduct> products;
    PayProductAdapter productAdapter;
    /**
     * The handler and delayedTask both hold this activity; onDestroy removes delayedTask so it
     * cannot run after the screen is gone.
     */
    Handler handler = new PayHandler(this);
    Runnable delayedTask = new PayOrderCheckTask(this);
    /**
     * While this is true, every purchase method sends nothing.
     */
    boolean requesting = false;
    private String productId;
    private String productType;
    /**
     * Set by the purchase methods from products; the dialog methods read its title, validity and
     * price.
     */
    PayProduct selectedProduct;
    PayHelper payHelper;
    private String payInfo;
    String userId;
    @ViewInject(R.id.more_indicator)
    ImageView moreIndicator;
    /**
     * Read by showPaySuccessDialog, and cleared when building order parameters fails.
     */
    String orderNo;
    PopupWindow popup;
    private TextView priceText;
    ImageView qrImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_overview);
        x.view().inject(this);
        // The popup is built first so priceText and qrImage exist. The grid comes before
        // parseIntentData because parsing appends to products and notifies productAdapter, and
        // initProductGrid creates both.
        initPopup();
        initProductGrid();
        parseIntentData();
    }

    private void parseIntentData() {
        Intent _intent = getIntent();
        // payInfo is expected to be a JSON array of product objects; a null or empty value leaves
        // the grid empty.
        payInfo = _intent.getStringExtra("payInfo");
        userId = _intent.getStringExtra("userId");
        productId = _intent.getStringExtra("id");
        productType = _intent.getStringExtra("product_type");
        if (!TextUtils.isEmpty(payInfo)) {
            try {
                JSONArray productsJson = new JSONArray(payInfo);
                for (int i = 0; i < productsJson.length(); i++) {
                    // Each array element becomes one PayProduct. The opt getters give an empty
                    // string or 0 for a missing key, so a product without ifactiviting is treated
                    // as not on offer.
                    PayProduct product = new PayProduct();
                    JSONObject o = productsJson.optJSONObject(i);
                    product.setImageUrl(o.optString("image"));
                    product.setIntroduce(o.optString("remark"));
                    product.setPrice(o.optString("price"));
                    product.setValidity(o.optString("deadline"));
                    product.setTitle(o.optString("pricename"));
                    product.setId(o.optString("id"));
                    product.setIfactiviting(o.optInt("ifactiviting"));
                    product.setProduct_type(o.optString("product_type"));
                    product.setActivityprice(o.optString("activityprice"));
                    products.add(product);
                }
                productAdapter.notifyDataSetChanged();
                // The more indicator shows only for more than four products: e.g. 5 shows it and 4
                // hides it.
                if (products.size() > 4) {
                    moreIndicator.setVisibility(View.VISIBLE);
                } else {
                    moreIndicator.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                // Parsing stops at the first error, and products added before it stay in products.
                Log.d("mark", "支付页面json解析错误");
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows loading, then, unless requesting is set, posts an order for the product at index and
     * hands the response to PayOrderCallback. index must be a valid position in products, because
     * List.get throws otherwise.
     */
    final void purchaseAt(final int index) {
        showLoading(this);
        if (!requesting) {
            selectedProduct = products.get(index);
            if (selectedProduct != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("channelid", "dangbei");
                    params.put("userid", userId);
                    params.put("id", selectedProduct.getId());
                    params.put("product_type", selectedProduct.getProduct_type());
                    // A product on offer sends activityprice instead of price: e.g. ifactiviting
                    // 1, price 30 and activityprice 20 sends 20, while any other ifactiviting
                    // value sends 30.
                    if (selectedProduct.getIfactiviting() == 1) {
                        params.put("price", selectedProduct.getActivityprice());
                    } else {
                        params.put("price", selectedProduct.getPrice());
                    }
                    NetUtils.postRequest("Alipay", "index", params, new PayOrderCallback(this));
                } catch (JSONException e) {
                    // No request goes out after a parameter error, so loading is hidden here and
                    // orderNo is cleared.
                    dismissLoading(this);
                    orderNo = null;
                }

            }
        }
    }

    /**
     * Same request as purchaseAt, but without showing loading and with AltPayOrderCallback as
     * the callback.
     */
    final void purchaseAtFallback(final int index) {
        if (!requesting) {
            selectedProduct = products.get(index);
            if (selectedProduct != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("channelid", "dangbei");
                    params.put("userid", userId);
                    params.put("id", selectedProduct.getId());
                    params.put("product_type", selectedProduct.getProduct_type());
                    if (selectedProduct.getIfactiviting() == 1) {
                        params.put("price", selectedProduct.getActivityprice());
                    } else {
                        params.put("price", selectedProduct.getPrice());
                    }
                    NetUtils.postRequest("Alipay", "index", params, new AltPayOrderCallback(this));
                } catch (JSONException e) {
                    dismissLoading(this);
                    orderNo = null;
                }
            }
        }
    }

    /**
     * Builds the same parameters as purchaseAt but shows no loading; PidPayOrderCallback gets the
     * response, and a parameter error only clears orderNo.
     */
    final void purchaseAtSilent(final int index) {
        if (!requesting) {
            selectedProduct = products.get(index);
            if (selectedProduct != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("channelid", "dangbei");
                    params.put("userid", userId);
                    params.put("id", selectedProduct.getId());
                    params.put("product_type", selectedProduct.getProduct_type());
                    if (selectedProduct.getIfactiviting() == 1) {
                        params.put("price", selectedProduct.getActivityprice());
                    } else {
                        params.put("price", selectedProduct.getPrice());
                    }
                    NetUtils.postRequest("Alipay", "index", params, new PidPayOrderCallback(this));
                } catch (JSONException e) {
                    orderNo = null;
                }
            }
        }
    }

    /**
     * Same flow as purchaseAt, but the response goes to PayPrecreateCallback.
     */
    final void purchaseAtAlt(final int index) {
        showLoading(this);
        if (!requesting) {
            selectedProduct = products.get(index);
            if (selectedProduct != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("channelid", "dangbei");
                    params.put("userid", userId);
                    params.put("id", selectedProduct.getId());
                    params.put("product_type", selectedProduct.getProduct_type());
                    if (selectedProduct.getIfactiviting() == 1) {
                        params.put("price", selectedProduct.getActivityprice());
                    } else {
                        params.put("price", selectedProduct.getPrice());
                    }
                    NetUtils.postRequest("Alipay", "index", params, new PayPrecreateCallback(this));
                } catch (JSONException e) {
                    dismissLoading(this);
                    orderNo = null;
                }
            }
        }
    }

    /**
     * Unlike purchaseAt, this checks requesting before showLoading, so a blocked call shows
     * nothing. The popup's price text is set to the same value that is sent, and QrCodeCallback
     * gets the response.
     */
    final void purchaseAtWithPrice(final int index) {
        if (!requesting) {
            showLoading(this);
            selectedProduct = products.get(index);
            if (selectedProduct != null) {
                if (selectedProduct.getIfactiviting() == 1) {
                    priceText.setText(selectedProduct.getActivityprice());
                } else {
                    priceText.setText(selectedProduct.getPrice());
                }
                try {
                    JSONObject params = new JSONObject();
                    params.put("channelid", "dangbei");
                    params.put("userid", userId);
                    params.put("id", selectedProduct.getId());
                    params.put("product_type", selectedProduct.getProduct_type());
                    if (selectedProduct.getIfactiviting() == 1) {
                        params.put("price", selectedProduct.getActivityprice());
                    } else {
                        params.put("price", selectedProduct.getPrice());
                    }
                    NetUtils.postRequest("Alipay", "index", params, new QrCodeCallback(this));
                } catch (JSONException e) {
                    Log.d("mark", "支付请求参数错误");
                    // On a parameter error, message 110 goes to PayHandler before loading is
                    // hidden.
                    handler.sendEmptyMessage(110);
                    e.printStackTrace();
                    dismissLoading(this);
                }
            }
        }

    }


    /**
     * products is shared by reference with PayProductAdapter, so appending to it and then calling
     * notifyDataSetChanged updates the grid; the list is still empty at this point.
     */
    private void initProductGrid() {
        products = new ArrayList<>();
        productAdapter = new PayProductAdapter(products, this);
        productGrid.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
        productAdapter.setOnItemFocusListener(new PayListFocusListener(this));
        productAdapter.setOnItemClickListener(new PayItemClickListener(this));
    }

    private void initPopup() {
        // The popup content is inflated once; priceText and qrImage keep references into it so
        // they can be filled while the popup exists.
        View contentView = View.inflate(this, R.layout.dialog_aptoide_pay_qrcode, null);
        ImageView bg = (ImageView) contentView.findViewById(R.id.bg);
        bg.setImageBitmap(BackgroundUtil.readLocalBitmap(this, R.mipmap.dialog_pay_success));
        priceText = (TextView) contentView.findViewById(R.id.price);
        qrImage = (ImageView) contentView.findViewById(R.id.qr_image);
        // The last argument makes the popup focusable, so it receives key events such as back
        // while it is shown.
        popup = new PopupWindow(contentView,
                getResources().getDimensionPixelSize(R.dimen.pay_popup_width),
                getResources().getDimensionPixelSize(R.dimen.pay_popup_height), true);
        // This listener is replaced at line 370, because a PopupWindow keeps only one dismiss
        // listener. Only PayDismissResetListener takes effect.
        popup.setOnDismissListener(new PayPopupDismissListener(this));
        // A fully transparent ColorDrawable gives the popup a background with no visible color.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popup.setBackgroundDrawable(dw);
        popup.setAnimationStyle(R.style.popup_anim_style);
        popup.setOnDismissListener(new PayDismissResetListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing on this screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The orderNo parameter hides the field of the same name, so the dialog shows the number
     * passed in. selectedProduct must already be set, because its getters are called without a
     * null check.
     */
    void showPayDialog(String orderNo) {
        PayDialog dialog = new PayDialog(this);
        if (selectedProduct.getIfactiviting() == 1) {
            dialog.setProductInfo(selectedProduct.getTitle(), selectedProduct.getValidity(), orderNo, selectedProduct.getActivityprice());
        } else {
            dialog.setProductInfo(selectedProduct.getTitle(), selectedProduct.getValidity(), orderNo, selectedProduct.getPrice());
        }
        dialog.show();
    }

    /**
     * Uses the orderNo field, so it shows whatever order number was last stored there, or null
     * after a parameter error.
     */
    final void showPaySuccessDialog() {
        PayDialog dialog = new PayDialog(this);
        if (selectedProduct.getIfactiviting() == 1) {
            dialog.setProductInfo(selectedProduct.getTitle(), selectedProduct.getValidity(), orderNo, selectedProduct.getActivityprice());
        } else {
            dialog.setProductInfo(selectedProduct.getTitle(), selectedProduct.getValidity(), orderNo, selectedProduct.getPrice());
        }
        Log.d(TAG, "showPaySucDialog: ");
        dialog.show();
    }

    protected void scheduleDismiss() {
        // Runs delayedTask once, 1000 ms later; calling this again before it runs queues the same
        // task a second time.
        handler.postDelayed(delayedTask, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when payHelper has been set; otherwise only the superclass
        // sees them.
        if (payHelper != null) {
            payHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BackgroundUtil.changeBackground(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending delayedTask so it cannot run against a destroyed activity.
        handler.removeCallbacks(delayedTask);
    }
}
