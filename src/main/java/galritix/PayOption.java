package galritix;

import android.content.Context;

import com.de.aligame.core.api.StringUtils;
import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.taobao.api.internal.util.a_2;

import java.util.HashSet;

/**
 * One payment choice shown to the user; sorting orders options by index ascending.
 */
public class PayOption
  implements Comparable<Object>
{
  /**
   * Mutable and public; it is filled only once, by the static block below.
   */
  public static HashSet<String> validTypes = new HashSet();
  public PayChoiceListener callback;
  public int index;
  public boolean highlighted;
  public String subtitle;
  public String title;
  public String type;

  static
  {
    validTypes.add("Alipay");
    validTypes.add("Balance");
    validTypes.add("Loan");
    validTypes.add("SnSCoin");
    validTypes.add("TmallPoint");
  }

  public PayOption(String paramString1, String paramString2, String paramString3, PayChoiceListener paramPayChoiceListener)
  {
    this.type = paramString1;
    this.title = paramString2;
    this.subtitle = paramString3;
    this.callback = paramPayChoiceListener;
    // The default index is the ConsumeType ordinal; an unknown type leaves it at 0, and the
    // factories overwrite it.
    ConsumeType localConsumeType = ConsumeType.fromString(paramString1);
    if (localConsumeType != null)
      this.index = localConsumeType.ordinal();
  }

  public PayOption(String paramString1, String paramString2, String paramString3, PayChoiceListener paramPayChoiceListener, boolean paramBoolean)
  {
    this(paramString1, paramString2, paramString3, paramPayChoiceListener);
    this.highlighted = paramBoolean;
  }

  public static PayOption createLoanOption(Context paramContext, int paramInt, PayChoiceListener paramPayChoiceListener, boolean paramBoolean)
  {
    String str1 = ResourceUtils.getString2(paramContext, "ali_de_bd_pay_choice_credit_btn_title");
    Object[] arrayOfObject1 = new Object[1];
    // The amount is converted from baodian to yuan before it is formatted into the title resource.
    arrayOfObject1[0] = StringUtils.convertBaodian2Yuan(paramInt);
    String str2 = String.format(str1, arrayOfObject1);
    String str3 = ResourceUtils.getString2(paramContext, "ali_de_bd_pay_choice_credit_btn_sub_title");
    PayOption localPayOption = new PayOption("Loan", str2, str3, paramPayChoiceListener, paramBoolean);
    // The fixed indexes order the options: Balance 1, Loan 2, SnSCoin 3, Alipay 4, other 5.
    localPayOption.index = 2;
    return localPayOption;
  }

  public static PayOption createAlipayOption(Context paramContext, long paramLong, int paramInt, PayChoiceListener paramPayChoiceListener, boolean paramBoolean)
  {
    String str1 = ResourceUtils.getString2(paramContext, "ali_de_bd_pay_choice_alipay_btn_title");
    Object[] arrayOfObject1 = new Object[1];
    arrayOfObject1[0] = StringUtils.convertBaodian2Yuan(paramLong);
    String str2 = String.format(str1, arrayOfObject1);
    String str3;
    // The subtitle with the second amount appears only when that amount is positive; otherwise it
    // is empty.
    if (paramInt > 0)
    {
      String str5 = ResourceUtils.getString2(paramContext, "ali_de_bd_pay_choice_alipay_btn_sub_title");
      Object[] arrayOfObject2 = new Object[1];
      arrayOfObject2[0] = StringUtils.convertBaodian2Yuan(paramInt);
      str3 = String.format(str5, arrayOfObject2);
    }
    else
    {
      str3 = "";
    }
    PayOption localPayOption = new PayOption("Alipay", str2, str3, paramPayChoiceListener, paramBoolean);
    localPayOption.index = 4;
    return localPayOption;
  }

  public static PayOption createAgreeOption(Context paramContext, PayChoiceListener paramPayChoiceListener)
  {
    String str = ResourceUtils.getString2(paramContext, "ali_de_bd_string_consume_loan_agree");
    // These types are not in validTypes and keep the index the constructor derived from the type
    // string.
    return new PayOption("aggreeProtoal", str, "", paramPayChoiceListener);
  }

  public static PayOption createBalanceOption(Context paramContext, PayChoiceListener paramPayChoiceListener, boolean paramBoolean)
  {
    String str = ResourceUtils.getString2(paramContext, "ali_de_bd_pay_choice_deposit_btn_title");
    PayOption localPayOption = new PayOption("Balance", str, "", paramPayChoiceListener, paramBoolean);
    localPayOption.index = 1;
    return localPayOption;
  }

  public static PayOption createOption(Context paramContext, String paramString1, String paramString2, PayChoiceListener paramPayChoiceListener)
  {
    // Title and type arrive swapped relative to the constructor, and the subtitle is null.
    PayOption localPayOption = new PayOption(paramString2, paramString1, null, paramPayChoiceListener, false);
    localPayOption.index = 5;
    return localPayOption;
  }

  public static PayOption createCoinOption(Context paramContext, int paramInt, PayChoiceListener paramPayChoiceListener, boolean paramBoolean)
  {
    // The format string is a resource name, not looked up, so the count is never inserted.
    String str = String.format(ResourceUtils.getString2(paramContext, "ali_de_bd_pay_choice_tao_coin_btn_title"), new Object[] { Integer.valueOf(paramInt) });
    PayOption localPayOption = new PayOption("SnSCoin", str, "", paramPayChoiceListener, paramBoolean);
    localPayOption.index = 3;
    return localPayOption;
  }

  public static PayOption createConfirmOption(Context paramContext, PayChoiceListener paramPayChoiceListener)
  {
    return new PayOption("coonfirmPay", "确认支付", null, paramPayChoiceListener);
  }

  public static PayOption createPayConfirmOption(Context paramContext, String paramString1, String paramString2, PayChoiceListener paramPayChoiceListener)
  {
    return new PayOption("payconfirm", paramString1, paramString2, paramPayChoiceListener);
  }

  public static PayOption createShowProtocolOption(Context paramContext, PayChoiceListener paramPayChoiceListener)
  {
    return new PayOption("showProtoal", "查看协议", "", paramPayChoiceListener);
  }

  public static PayOption createSafeLockOption(Context paramContext, PayChoiceListener paramPayChoiceListener)
  {
    return new PayOption("safeLock", "设置支付安全锁", null, paramPayChoiceListener);
  }

  public int compareIndex(PayOption paramPayOption)
  {
    a_2.b("Consume", "this.mIndex=" + this.index + " another.mIndex=" + paramPayOption.index);
    // Plain subtraction is enough because indexes are small non-negative values.
    return this.index - paramPayOption.index;
  }

  @Override
  public int compareTo(Object paramObject)
  {
    // Throws ClassCastException for anything that is not a PayOption.
    return compareIndex((PayOption)paramObject);
  }
}
