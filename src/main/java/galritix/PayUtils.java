/*
 * Static helpers for the payment screens. They pick a payment type from a token's support flags
 * and balance, and build the option list for an error dialog from its code. They also color
 * amounts and key text in spannable strings, format dates, show toasts, and check the auto-pay
 * switch and network state. The helpers share no state; the dialog builder wires each option to a
 * listener that acts on the given context.
 */
package galritix;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.de.aligame.core.api.StringUtils;
import com.de.aligame.core.tv.bz.config.SdkConfigManager;
import com.de.aligame.core.tv.models.TokenBean;
import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.taobao.api.internal.util.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 支付工具类 - 提供支付相关的工具方法和错误对话框构建
public class PayUtils {

    // 判断支付类型(根据支持方式和余额情况)
    public static int getPayType(TokenBean tokenBean) {
        int payType = 0;
        int price = tokenBean.getConsumeQuantity();
        if (!tokenBean.isSupportNone()) {
            // The checks run in order and the first match wins. With price 100 and deposit 150,
            // Baodian support gives 1. With deposit 80, the credit switch is tried next, giving 4
            // with Alipay or 2 without it. Without the switch, Alipay alone gives 5; otherwise the
            // result stays 0.
            if (tokenBean.isSupportBaodian() && tokenBean.getDeposit() >= price) {
                payType = 1;
            } else if (tokenBean.isSupportCreditSwitch()) {
                payType = tokenBean.isSupportAlipay() ? 4 : 2;
            } else if (tokenBean.isSupportAlipay()) {
                payType = 5;
            }
        }
        return payType;
    }

    // 构建错误支付对话框(根据错误码构建不同的选项)
    public static ConsumeOrderInfo buildErrorDialog(Context context, int errorCode, String title, String subtitle, boolean showAgreeCheckbox, boolean showSafePay) {
        PayOption option = null;
        ConsumeOrderInfo orderInfo = new ConsumeOrderInfo();
        String dialogTitle = title;
        // An empty or null title is replaced with the unknown-error message.
        if (TextUtils.isEmpty(title)) {
            dialogTitle = ErrorMessages.getErrorMessage("UNKNOWN_ERROR");
        }
        orderInfo.setTitle(dialogTitle);
        orderInfo.setSubtitle(subtitle);
        orderInfo.setStatus(errorCode);
        // Codes not listed produce a dialog with a title, subtitle and status but no options.
        switch (errorCode) {
            case 0:
            case 32:
            case 64:
            case 201:
            case 202:
            case 2005:
                // Each of these codes gets one option that closes the screen when the context is
                // an Activity.
                orderInfo.addItem(PayOption.createPayConfirmOption(context, "我知道了", null, new FinishActivityListener(context)));
                break;

            case 200:
                // Without showSafePay, code 200 adds no option at all.
                if (showSafePay) {
                    option = PayOption.createSafeLockOption(context, new SafeLockListener(context));
                    StatsReporter.reportSafeLockShown();
                }
                if (option != null) {
                    orderInfo.addItem(option);
                }
                break;

            case 2006:
                orderInfo.addItem(PayOption.createPayConfirmOption(context, "设置网络", null, new SettingsRedirectCallback(context)));
                break;

            case 2007:
                ProtocolAgreeCallback agreeCallback = new ProtocolAgreeCallback(context);
                // Both paths share one agree callback. The checkbox form adds an agree option plus
                // one that shows the protocol; the other form adds a single confirm option.
                if (showAgreeCheckbox) {
                    orderInfo.addItem(PayOption.createAgreeOption(context, agreeCallback));
                    orderInfo.addItem(PayOption.createShowProtocolOption(context, new ProtocolDialogCallback(context)));
                } else {
                    orderInfo.addItem(PayOption.createConfirmOption(context, agreeCallback));
                }
                break;

            case 2008:
                String paySceneType = ConsumeType.PAY_BTN_TYPE_SNSCOIN.getValue();
                orderInfo.addItem(new PayOption("taoCoinConfim", "确认支付", "", new BaodianConsumeCallback(context, paySceneType)));
                break;
        }
        return orderInfo;
    }

    // 将金额部分标记为红色(负数显示)
    public static SpannableStringBuilder redAmountText(String fullText, long amount) {
        a_2.a("consume", "showRedColor: " + fullText + "   " + amount);
        // Only negative amounts are colored; any other input comes back as plain text.
        if (!TextUtils.isEmpty(fullText) && amount < 0) {
            SpannableStringBuilder colorText = new SpannableStringBuilder(fullText);
            // The amount is formatted as an int, and coloring happens only if that formatted text
            // occurs in fullText.
            int start = fullText.indexOf(StringUtils.convertBaodian2Yuan((int) amount));
            if (start >= 0) {
                // The red span runs from the amount to two characters before the end. For a
                // 10-character text with the amount at index 3, characters 3 to 7 are red.
                colorText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), start, fullText.length() - 2, 34);
            }
            return colorText;
        }
        return new SpannableStringBuilder(fullText);
    }

    // 将金额部分标记为橙色
    public static SpannableStringBuilder orangeAmountText(String fullText, long amount) {
        if (!TextUtils.isEmpty(fullText)) {
            SpannableStringBuilder colorText = new SpannableStringBuilder(fullText);
            // Unlike the red variant, an amount of any sign is colored and the long value is
            // formatted as is. The span again stops two characters before the end.
            int start = fullText.indexOf(StringUtils.convertBaodian2Yuan(amount));
            if (start >= 0) {
                colorText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7200")), start, fullText.length() - 2, 34);
            }
            return colorText;
        }
        return new SpannableStringBuilder(fullText);
    }

    // 重要信息设置为橙色高亮
    public static SpannableStringBuilder highlightText(String fullText, String highlightText) {
        if (!TextUtils.isEmpty(fullText)) {
            SpannableStringBuilder colorText = new SpannableStringBuilder(fullText);
            int start = fullText.indexOf(highlightText);
            if (start >= 0) {
                // The span runs from the first match to the end of fullText, not just over
                // highlightText.
                colorText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7200")), start, fullText.length(), 34);
            }
            return colorText;
        }
        return new SpannableStringBuilder(fullText);
    }

    // 格式化日期(毫秒转日期)
    public static String formatDate(long date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(date));
    }

    // 显示Toast提示
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // 判断自动支付功能是否开启
    public static boolean isAutoPayEnabled() {
        return SdkConfigManager.getInstance().getAutoPaySupportSwitch();
    }

    // 判断网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        boolean isAvailable = false;
        // With no active network the result is false; otherwise the network must be both available
        // and connected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            isAvailable = info.isAvailable() && info.isConnected();
        }
        return isAvailable;
    }

    // 构建二级文本以字号显示(标题和副标题)
    public static SpannableString buildTitleSubtitle(String titleText, String subtitleText) {
        String fullText = titleText + "\n" + subtitleText;
        SpannableString spanText = new SpannableString(fullText);
        // Example: title "ab" and subtitle "cde" give a 6-character text with 26sp over characters
        // 0 and 1 and 16sp over 3 to 5. The newline at index 2 gets neither size.
        spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(26.0f)), 0, titleText.length(), 33);
        spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(16.0f)), titleText.length() + 1, fullText.length(), 33);
        return spanText;
    }
}
