/*
 * Shows a consume screen inflated from layout. onFinishInflate looks up the account texts, five
 * option buttons and the reason, award and address panels by resource name. showBalance fills the
 * account line and binds the sorted settings items to the first buttons. showConsumeResult later
 * rewrites the account line, hides the buttons bound earlier, lets showResult pick the award
 * outcome and its extra option, then binds the order's items. consumeButtons holds the five
 * buttons in fixed order, and shownButtons holds the ones in use. When a reward needs a delivery
 * address, addressMode lets the left and right keys switch the shown address.
 */
package com.de.aligame.core.ui.view;

import galritix.ConsumeOrderInfo;
import galritix.ConsumeSettings;
import galritix.FinishActivityHandler;
import galritix.FocusHighlighter;
import galritix.PayButtonBinder;
import galritix.PayOption;
import galritix.PayUtils;
import galritix.PromotionRewardHandler;
import galritix.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.de.aligame.core.api.StringUtils;
import com.taobao.api.domain.ConsumePromotionResultDO;
import com.taobao.api.domain.DeliveryAddressVO;
import com.taobao.api.internal.util.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BdPayCommonView  extends FrameLayout {

    /**
     * Delivery addresses taken from the last order result; read by showResult, dispatchKeyEvent
     * and the static getters, and null until showConsumeResult runs.
     */
    private List<DeliveryAddressVO> addresses;
    /**
     * Index of the shown address in addresses; set to 0 when address mode starts and kept inside
     * the list bounds by dispatchKeyEvent.
     */
    private int addressIndex;
    /**
     * Set true once a type-2 reward with at least one address is shown; turns on left/right
     * address switching in dispatchKeyEvent.
     */
    private boolean addressMode;

    public BdPayCommonView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public void setAnimOn(boolean animOn) {
    }

    /**
     * Looks up a view id from its resource name through ResourceUtils, using this view's context.
     */
    protected int getIdRes(String name)
    {
        return ResourceUtils.findId(getContext(), name);
    }

    /**
     * Loads a string resource by name and fills its placeholders; String.format ignores surplus
     * arguments and throws if the resource asks for more than are given.
     */
    protected String getFormattedString(String name, Object... args)
    {
        return String.format(getResString(name), args);
    }

    /**
     * Runs from onFinishInflate, once the children exist; every other method assumes these fields
     * are set.
     */
    private void initViews()
    {
        consumeView = findViewById(ResourceUtils.findId(getContext(),"ali_de_bd_consume"));
        // The account views and buttons are searched inside consumeView, while the reason, award
        // and address panels below are searched from this whole view.
        accountLayout = (LinearLayout)consumeView.findViewById(
                getIdRes("ali_de_bd_consume_account_ll"));
        accountTitle = ((TextView)this.consumeView.findViewById(getIdRes("ali_de_bd_consume_account_title")));
        accountBalance = ((TextView)this.consumeView.findViewById(getIdRes("ali_de_bd_consume_account_balance")));
        consumeButton1 = this.consumeView.findViewById(getIdRes("ali_de_bd_baodian_consume_1"));
        consumeButton2 = this.consumeView.findViewById(getIdRes("ali_de_bd_baodian_consume_2"));
        consumeButton3 = this.consumeView.findViewById(getIdRes("ali_de_bd_baodian_consume_3"));
        consumeButton4 = this.consumeView.findViewById(getIdRes("ali_de_bd_baodian_consume_4"));
         consumeButton5 = this.consumeView.findViewById(getIdRes("ali_de_bd_baodian_consume_5"));
         reasonText = ((TextView)this.findViewById(getIdRes("ali_de_bd_consume_reason")));
         // The reason, award and address panels start GONE; showBalance and showResult reveal them.
         reasonText.setVisibility(View.GONE);
         awardLayout = ((LinearLayout)this.findViewById(getIdRes("ali_de_bd_consume_result_award_ll")));
         awardLayout.setVisibility(View.GONE);
         addressLayout = ((LinearLayout)this.findViewById(getIdRes("ali_de_bd_consume_result_user_address_ll")));
         addressLayout.setVisibility(View.GONE);

        // Each button gets its own FocusHighlighter tied to that button.
        this.consumeButton1.setOnFocusChangeListener(new FocusHighlighter(consumeButton1, getContext()));
        this.consumeButton2.setOnFocusChangeListener(new FocusHighlighter(consumeButton2, getContext()));
        this.consumeButton3.setOnFocusChangeListener(new FocusHighlighter(consumeButton3, getContext()));
        this.consumeButton4.setOnFocusChangeListener(new FocusHighlighter(consumeButton4, getContext()));
        this.consumeButton5.setOnFocusChangeListener(new FocusHighlighter(consumeButton5, getContext()));

        // List order fixes which button shows which item: index i of the sorted items binds to
        // consumeButtons.get(i).
        consumeButtons.add(this.consumeButton1);
        consumeButtons.add(this.consumeButton2);
        consumeButtons.add(this.consumeButton3);
        consumeButtons.add(this.consumeButton4);
        consumeButtons.add(this.consumeButton5);
    }

    /**
     * Chooses the outcome panel from the promotion result type and adds exactly one option to
     * orderInfo. Type 1 shows the award title and an optional message, type 2 asks for a delivery
     * address when the order carries any, other types show a no-win message, and a null result
     * adds only the confirm option. showConsumeResult sorts the items afterwards, so insertItem(0,
     * ...) does not by itself fix the button position.
     */
    private void showResult(final ConsumeOrderInfo orderInfo, ConsumePromotionResultDO result)
    {
        ImageView successImage = (ImageView)this.consumeView.findViewById(getIdRes("ali_de_bd_result_success_pic"));
        successImage.setVisibility(View.VISIBLE);
        // One confirm option is built up front and used by every branch except the address one;
        // FinishActivityHandler receives this view.
        PayOption confirmOption = PayOption.createPayConfirmOption(null, "我知道了", null, new FinishActivityHandler(this));
        if (result !=null){
            TextView awardTitle = (TextView)this.awardLayout.findViewById(getIdRes("ali_de_bd_consume_result_award_title"));
            // getType() is unboxed through longValue(), so a non-null result must carry a non-null
            // type.
            if (result.getType().longValue() == 1L){
                awardTitle.setText(PayUtils.highlightText("恭喜您获得 " + result.getTitle(), result.getTitle()));
                this.awardLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.getItemMsg())){
                    TextView awardMsg = (TextView)this.awardLayout.findViewById(getIdRes("ali_de_bd_consume_result_award_msg"));
                    awardMsg.setText(result.getItemMsg());
                    awardMsg.setVisibility(View.VISIBLE);
                }
                orderInfo.insertItem(0, confirmOption);
            }else if(result.getType().longValue() == 2L){
                awardTitle.setText(PayUtils.highlightText("恭喜您获得 " + result.getTitle(), result.getTitle()));
                this.awardLayout.setVisibility(View.VISIBLE);
                // The address branch runs only with a non-empty list; an empty or null list falls
                // back to the message and the confirm option.
                if (this.addresses != null && this.addresses.size() != 0){
                    this.addressLayout.setVisibility(View.VISIBLE);
                    this.addressMode = true;
                    final ImageView blurImage = (ImageView)this.addressLayout.findViewById(getIdRes("ali_de_bd_consume_result_user_address_blur"));
                    blurImage.setVisibility(View.VISIBLE);
                    final ImageView switchImage = (ImageView)this.addressLayout.findViewById(getIdRes("ali_de_bd_consume_result_user_address_switch"));
                    final LinearLayout addressTextLayout = (LinearLayout)this.addressLayout.findViewById(getIdRes("ali_de_bd_consume_result_user_address_text_ll"));
                    // Starts at the first address; dispatchKeyEvent moves the index from here.
                    addressIndex = 0;
                    DeliveryAddressVO firstAddress = this.addresses.get(addressIndex);
                    setAddress(firstAddress);
                    // The text view inside the first button is handed to PromotionRewardHandler
                    // together with the address views and the result.
                    final TextView buttonText = (TextView)this.consumeButton1.findViewById(ResourceUtils.findId(this.getContext(),"ali_de_bd_baodian_consume_button_text"));
                    PayOption addressOption = PayOption.createPayConfirmOption(null, "同意显示并选择收货地址", null, new PromotionRewardHandler(this,

                            addressTextLayout, switchImage, blurImage, buttonText, result));
                    // Appended with addItem, rather than inserted at the front like the confirm
                    // option in the other branches.
                    orderInfo.addItem(addressOption);
                }else{
                    TextView awardMsg = (TextView)this.awardLayout.findViewById(getIdRes("ali_de_bd_consume_result_award_msg"));
                    awardMsg.setText("您还没有设置过收货地址\n请联系 客服：0000-12345678 或 旺旺：示例客服");
                    awardMsg.setVisibility(View.VISIBLE);
                    orderInfo.insertItem(0, confirmOption);
                }
            }else{
                // No-win case: the gift picture is hidden and the title takes the normal button
                // text colour.
                ImageView giftImage = (ImageView)this.awardLayout.findViewById(getIdRes("ali_de_bd_result_gift_pic"));
                giftImage.setVisibility(View.GONE);
                awardTitle.setText("本次没有中奖，下次好运奥～");
                awardTitle.setTextColor(this.getContext().getResources().getColor(getColorId("ali_de_bd_pay_btn_txt_color_normal")));
                this.awardLayout.setVisibility(View.VISIBLE);
                orderInfo.insertItem(0, confirmOption);
            }
        }else{
            orderInfo.insertItem(0, confirmOption);
        }
    }

    /**
     * These static accessors expose the first button, the address index and the address list to
     * code outside this class.
     */
    public static View getConsumeButton1(BdPayCommonView view)
    {
        return view.consumeButton1;
    }

    public static int getAddressIndex(BdPayCommonView view)
    {
        return view.addressIndex;
    }

    public static List getAddresses(BdPayCommonView view)
    {
        return view.addresses;
    }

    /**
     * Fills the three address text views: name with phone, the detailed address, and province,
     * city and area separated by spaces. Called for the first address and on each key step.
     */
    private void setAddress(DeliveryAddressVO address)
    {
        ((TextView)this.addressLayout.findViewById(getIdRes("ali_de_bd_consume_result_user_address_text_name"))) .setText(address.getName() + "  " + address.getPhoneNumber());
        ((TextView)this.addressLayout.findViewById(getIdRes("ali_de_bd_consume_result_user_address_text_detail")))
                .setText(address.getConcreteAddress());
        ((TextView)this.addressLayout.findViewById(getIdRes("ali_de_bd_consume_result_user_address_text_city")))
                .setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
    }

    /**
     * Used when the order status is not 200, so the award and address panels stay hidden.
     */
    private void hideAwardAndAddress(){
        this.awardLayout.setVisibility(View.GONE);
        this.addressLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the account amount and balance, then makes one button visible per settings item, binds
     * it with PayButtonBinder, records it in shownButtons and focuses the first button. There can
     * be no more than five items, since consumeButtons holds five. With null or empty items no
     * button is shown and nothing gets focus.
     */
    public void showBalance(ConsumeSettings settings){
        // The value of getType() is converted with convertBaodian2Yuan to fill the account format
        // string, and the raw value is also passed to orangeAmountText; getDuration() plays the
        // same role for the balance line.
        String accountText = String.format(getResString("ali_de_bd_string_consume_account"), StringUtils.convertBaodian2Yuan(settings.getType()));
        this.accountTitle.setText(PayUtils.orangeAmountText(accountText, settings.getType()));
        super.getContext();
        this.accountBalance.setText(PayUtils.redAmountText(getFormattedString("ali_de_bd_string_consume_account_balance", StringUtils.convertBaodian2Yuan(settings.getDuration())), settings.getDuration()));
        this.accountViews.add(this.accountTitle);
        this.accountViews.add(this.accountBalance);
        List items = settings.getItems();
        if (items != null){
            int size = items.size();
            if (size != 0){
                // Sorted in place by the items' natural order before binding.
                Collections.sort(items);
                a_2.b("consume", "designActivity size::" + items.size());
                for (int i = 0; i < size; i++){
                    PayOption option = (PayOption)items.get(i);
                    View button = this.consumeButtons.get(i);
                    button.setVisibility(View.VISIBLE);
                    // Recorded so showConsumeResult can hide exactly these buttons before
                    // rebinding.
                    this.shownButtons.add(button);
                    new PayButtonBinder(getContext(), button, option).bind();
                }
                // The reason text shows when isVisible() is false and hides when it is true.
                if (!settings.isVisible()){
                    this.reasonText.setVisibility(View.VISIBLE);
                }else{
                    this.reasonText.setVisibility(View.GONE);
                }
                List reasonViews = new ArrayList();
                reasonViews.add(this.reasonText);
                // Focus goes to the first button, which the loop has just made visible.
                consumeButtons.get(0).requestFocus();
            }
        }

    }

    /**
     * Rewrites the account line from the order and stores its addresses. It then shows the outcome
     * for status 200, or hides the award and address panels otherwise. Last, it replaces the
     * buttons from showBalance with buttons bound to the order's items and requests focus on the
     * button at index 1.
     */
    public void showConsumeResult(ConsumeOrderInfo orderInfo){
        a_2.d("consume", "pay: " + orderInfo.getOrderId() + "    balance:  " + orderInfo.getTimestamp());
        String title = orderInfo.getTitle();
        this.accountTitle.setText(PayUtils.orangeAmountText(title, orderInfo.getOrderId()));
        this.accountViews.add(this.accountTitle);
        String subtitle = orderInfo.getSubtitle();
        // An empty or null subtitle hides the balance line instead of leaving old text in it.
        if (TextUtils.isEmpty(subtitle)){
            this.accountBalance.setVisibility(View.GONE);
        }else {
            this.accountBalance.setText(PayUtils.redAmountText(subtitle,orderInfo.getTimestamp()));
            this.accountViews.add(this.accountBalance);
        }
        ConsumePromotionResultDO promotion = orderInfo.getPromotionResult();
        // Must be stored before showResult, which reads this.addresses to decide on the address
        // branch.
        this.addresses = orderInfo.getAddresses();
        // Only status 200 reaches showResult, so the confirm or address option is added only then.
        if (orderInfo.getStatus() == 200){
            showResult(orderInfo,promotion);
        }else{
            this.hideAwardAndAddress();
        }
        // The earlier buttons are hidden first, so buttons left over from showBalance disappear
        // when the order has fewer items.
        for (View shown : this.shownButtons){
            shown.setVisibility(View.GONE);
        }
        this.shownButtons.clear();
        List items = orderInfo.getItems();
        if (items != null){
            int size = items.size();
            if (size != 0){
                // showResult has already added its option, so that option is sorted together with
                // the order's other items.
                Collections.sort(items);
                for(int i = 0; i< size; i++){
                    PayOption option = (PayOption)items.get(i);
                    View button = this.consumeButtons.get(i);
                    button.setVisibility(View.VISIBLE);
                    this.shownButtons.add(button);
                    new PayButtonBinder(getContext(),button,option).bind();
                }
                // Focus targets the second button, not the first as in showBalance.
                consumeButtons.get(1).requestFocus();
            }
        }

    }

    /**
     * Resolves a string resource id by name and returns its text for the current configuration.
     */
    protected String getResString(String name)
    {
        return getResources().getString(getStringId(name));
    }

    protected int getStringId(String name)
    {
        return ResourceUtils.findString(getContext(),name);
    }
    protected int getColorId(String name)
    {
        return ResourceUtils.findColor(getContext(),name);
    }

    /**
     * In address mode, key-down DPAD_LEFT and DPAD_RIGHT step through addresses, clamped
     * at both ends with no wrap. With 3 addresses the index stays within 0..2. The event is always
     * passed on to super as well.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (this.addressMode))
        {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            {
                if (this.addressIndex > 0)
                {
                    this.addressIndex -= 1;
                    setAddress(this.addresses.get(this.addressIndex));
                }
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            {
                if (this.addressIndex < this.addresses.size() - 1)
                {
                    this.addressIndex += 1;
                    setAddress(this.addresses.get(this.addressIndex));
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }
    /**
     * initViews needs the inflated children, so it runs only after super has finished inflation.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initViews();
    }

    private View consumeView;
    private LinearLayout accountLayout;
    private TextView accountTitle;
    private TextView accountBalance;
    private View consumeButton1;
    private View consumeButton2;
    private View consumeButton3;
    private View consumeButton4;
    private View consumeButton5;
    private TextView reasonText;
    private LinearLayout addressLayout;
    private LinearLayout awardLayout;
    /**
     * Fixed list of the five buttons in order, filled once in initViews.
     */
    private List<View> consumeButtons = new ArrayList<>();
    /**
     * Buttons made visible by the latest showBalance or showConsumeResult call.
     */
    private List<View> shownButtons = new ArrayList<>();
    private List<View> accountViews = new ArrayList<>();
}
