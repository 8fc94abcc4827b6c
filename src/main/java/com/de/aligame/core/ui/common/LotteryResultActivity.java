/*
 * Shows a physical prize the user has won along with their delivery addresses, and lets them page
 * through the addresses with the left and right keys. launch stores the result listener in a
 * static field and puts the draw response and address list into the Intent. onCreate reads them
 * back before building the views, so initViews can title the award and show the first address.
 * Helper classes such as LotteryPrizeHandler and the click, focus and dialog listeners get the
 * activity and reach its private state through the static accessors. Only setAddressNavigable
 * turns on address switching in dispatchKeyEvent, and back or B opens a dialog asking whether to
 * keep claiming.
 */
package com.de.aligame.core.ui.common;

import galritix.AwardCancelListener;
import galritix.AwardExitListener;
import galritix.FocusColorListener;
import galritix.GiveUpPayDialog;
import galritix.LotteryPayClickListener;
import galritix.LotteryPrizeHandler;
import galritix.PayUtils;
import galritix.ResourceUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.de.aligame.core.api.Listeners$IReceiveAwardResultListener;
import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.domain.DeliveryAddressVO;
import com.taobao.api.response.DeActivityLuckydrawResponse;

import java.util.ArrayList;

/**
 * 实物中奖结果的页面
 */
public class LotteryResultActivity extends BaseActivity {
    public static final int RECEIVE_STATUS_SUCCESS = 1;//1-领取成功
    public static final int RECEIVE_STATUS_CANCEL = 2;//2-取消领取
    public static final int RECEIVE_STATUS_NO_ADDRESS = 3;//3-未填写收货地址
    /**
     * Static, so every instance shares it and a later launch replaces it; other classes read it
     * through getRewardListener.
     */
    private static Listeners$IReceiveAwardResultListener rewardListener;//领取的回调接口
    public static String DE_ACTIVITY_LUCKYDRAW_RESPONSE = "DE_ACTIVITY_LUCKYDRAW_RESPONSE";
    public static String DE_LIVERY_ADDRESSVO_LIST = "DE_LIVERY_ADDRESSVO_LIST";
    private DeActivityLuckydrawResponse luckyDrawResponse;
    private ArrayList<DeliveryAddressVO> addressList;
    /**
     * Position in addressList of the address on screen; initViews sets it to 0 and
     * dispatchKeyEvent keeps it within 0 to size-1.
     */
    private int addressIndex;

    private View consumeButton;

    private LinearLayout awardLayout;
    private LinearLayout addressLayout;
    /**
     * Starts false, so the left and right keys leave the shown address alone until
     * setAddressNavigable turns it on.
     */
    private boolean addressNavigable;

    // accessors for the listener classes
    public static int getAddressIndex(LotteryResultActivity activity) {
        return activity.addressIndex;
    }

    public static Listeners$IReceiveAwardResultListener getRewardListener() {
        return rewardListener;
    }

    /**
     * Returns the same flag it stores.
     */
    public static boolean setAddressNavigable(LotteryResultActivity activity, boolean navigable) {
        activity.addressNavigable = navigable;
        return navigable;
    }

    public static ArrayList<DeliveryAddressVO> getAddressList(LotteryResultActivity activity) {
        return activity.addressList;
    }

    public static DeActivityLuckydrawResponse getLuckyDrawResponse(LotteryResultActivity activity) {
        return activity.luckyDrawResponse;
    }

    public static View getConsumeButton(LotteryResultActivity activity) {
        return activity.consumeButton;
    }

    public static void dismiss() {

    }

    /**
     * 启动界面
     *
     * @param address              收货地址
     * @param receivingRewardsItem 中奖物品
     * @param receiveListener      领取的回调接口
     */
    public static void launch(ArrayList<DeliveryAddressVO> address, DeActivityLuckydrawResponse receivingRewardsItem,
                              Listeners$IReceiveAwardResultListener receiveListener) {
        // The listener is kept in a static field rather than in the Intent, so a second launch
        // before this page closes replaces it.
        rewardListener = receiveListener;
        Context context = McConfig.getGlobalContext();
        Intent i = new Intent(context, LotteryResultActivity.class);
        i.putExtra(DE_ACTIVITY_LUCKYDRAW_RESPONSE, receivingRewardsItem);
        i.putExtra(DE_LIVERY_ADDRESSVO_LIST, address);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a context that
        // is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("ali_de_bd_activity_lottery"));

        // parseIntent must run before initViews, which reads luckyDrawResponse and addressList;
        // registerListers and bindData are empty here.
        parseIntent();
        initViews();
        registerListers();
        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // The views are not rebuilt, so the title and the shown address change only when a left or
        // right key redraws from the new list at the current addressIndex.
        this.setIntent(i);
        readIntentExtras(getIntent());
    }

    private void readIntentExtras(Intent i) {
        // A missing extra leaves the field null, and initViews dereferences both, so launch must
        // always supply them.
        luckyDrawResponse = (DeActivityLuckydrawResponse) i.getSerializableExtra(DE_ACTIVITY_LUCKYDRAW_RESPONSE);
        addressList = (ArrayList<DeliveryAddressVO>) i.getSerializableExtra(DE_LIVERY_ADDRESSVO_LIST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void parseIntent() {
        readIntentExtras(getIntent());
    }

    @Override
    public void initWindowAttrs() {

    }

    @Override
    public void initViews() {
        consumeButton = findViewById(getResId("ali_de_bd_baodian_consume_1"));
        awardLayout = (LinearLayout) findViewById(getResId("ali_de_bd_consume_result_award_ll"));
        TextView awardTitle = (TextView) awardLayout.findViewById(getResId("ali_de_bd_consume_result_award_title"));
        // Example: an award named X gives the title 恭喜您获得 X, with X also passed as the second
        // argument to PayUtils.highlightText.
        String result = ("恭喜您获得 " + luckyDrawResponse.getAwardVO().getName());
        CharSequence receiveSuccess = PayUtils.highlightText(result, luckyDrawResponse.getAwardVO().getName());
        awardTitle.setText(receiveSuccess);
        addressLayout = (LinearLayout) findViewById(getResId("ali_de_bd_consume_result_user_address_ll"));
        addressLayout.setVisibility(View.VISIBLE);

        ImageView blur = (ImageView) addressLayout.findViewById(getResId("ali_de_bd_consume_result_user_address_blur"));
        blur.setVisibility(View.VISIBLE);
        ImageView imgSwitch = (ImageView) addressLayout.findViewById(getResId("ali_de_bd_consume_result_user_address_switch"));
        LinearLayout address = (LinearLayout) addressLayout.findViewById(getResId("ali_de_bd_consume_result_user_address_text_ll"));
        // The first address is always shown first; an empty addressList makes get(0) throw, so at
        // least one address is required.
        addressIndex = 0;
        showAddress(addressList.get(addressIndex));
        TextView consumeButtonTv = (TextView) consumeButton.findViewById(ResourceUtils.findId(this, "ali_de_bd_baodian_consume_button_text"));
        // The handler is given the address text block, the switch icon, the blur image and the
        // button label, and is kept only by the click listener.
        LotteryPrizeHandler lotteryPrizeHandler = new LotteryPrizeHandler(LotteryResultActivity.this, address, imgSwitch, blur, consumeButtonTv);
        ((TextView) consumeButton.findViewById(ResourceUtils.findId(this, "ali_de_bd_baodian_consume_button_text"))).setText("同意显示并选择收货地址");
        consumeButton.setOnClickListener(new LotteryPayClickListener(this, lotteryPrizeHandler));
        consumeButton.setOnFocusChangeListener(new FocusColorListener(LotteryResultActivity.this, consumeButtonTv));
        consumeButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示当前地址
     */
    private void showAddress(DeliveryAddressVO address) {
        // Example: name A and phone 1 give the line "A  1" with two spaces; province P, city C and
        // area R give "P C R".
        TextView name = (TextView) addressLayout.findViewById(getResId("ali_de_bd_consume_result_user_address_text_name"));
        name.setText(address.getName() + "  " + address.getPhoneNumber());
        TextView detail = (TextView) addressLayout.findViewById(getResId("ali_de_bd_consume_result_user_address_text_detail"));
        detail.setText(address.getConcreteAddress());
        TextView city = (TextView) addressLayout.findViewById(getResId("ali_de_bd_consume_result_user_address_text_city"));
        city.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
    }

    @Override
    public void bindData() {

    }

    @Override
    public void registerListers() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();// 每次获取一个key事件，获取它的按键值。
        // Only key-down events act, so releasing a key does not repeat the action.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The dialog opens, yet the event still reaches super.dispatchKeyEvent at the end.
            if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_BUTTON_B == keyCode) {
                showExitDialog();
            }
            if (addressNavigable) {
                // The index is clamped, not wrapped: with 3 addresses at index 2, RIGHT does
                // nothing, and at index 0, LEFT does nothing.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (addressIndex > 0) {
                        addressIndex--;
                        showAddress(addressList.get(addressIndex));
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (addressIndex < addressList.size() - 1) {
                        addressIndex++;
                        showAddress(addressList.get(addressIndex));
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void showExitDialog() {
        // The dialog asks whether to keep claiming the physical prize; AwardExitListener and
        // AwardCancelListener both receive this activity to handle the answer or a cancel.
        GiveUpPayDialog dialog = new GiveUpPayDialog(LotteryResultActivity.this, "当前有实物奖品可以领取，是否继续？", null, "继续领奖", "放弃领奖", false);
        dialog.setListener(new AwardExitListener(LotteryResultActivity.this));
        dialog.setOnCancelListener(new AwardCancelListener(LotteryResultActivity.this));
        dialog.show();
    }
}
