/*
 * Describes one selectable payment button: its type, title, subtitle, highlight flag and the
 * action run when it is chosen. Options are ordered by index through compareTo, so sorting a list
 * puts lower indexes first. Factory methods build the titles from string resources and set fixed
 * indexes: Balance 1, Loan 2, SnSCoin 3, Alipay 4, createOption 5. The remaining factories keep
 * whatever index the constructor derived.
 */
package galritix;

import android.content.Context;

import com.de.aligame.core.api.StringUtils;
import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.taobao.api.internal.util.a_2;

import java.util.HashSet;

public class PayOption
  implements Comparable<Object>
{
  /**
   * Holds five type names, filled once by the static block.
   */
  public static HashSet<String> validTypes = new HashSet();
  public PayChoiceListener callback;
  /**
   * Sort key. It starts at 0, is set from the ConsumeType ordinal when the type parses, and is
   * then often overwritten by a factory.
   */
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

  public PayOption(String type, String title, String subtitle, PayChoiceListener callback)
  {
    this.type = type;
    this.title = title;
    this.subtitle = subtitle;
    this.callback = callback;
    // When fromString returns null, as it may for names like "showProtoal", index stays 0, so such
    // options sort before the fixed-index ones.
    ConsumeType consumeType = ConsumeType.fromString(type);
    if (consumeType != null)
      this.index = consumeType.ordinal();
  }

  public PayOption(String type, String title, String subtitle, PayChoiceListener callback, boolean highlighted)
  {
    this(type, title, subtitle, callback);
    this.highlighted = highlighted;
  }

  /**
   * Index 2 replaces the constructor's ordinal-based value, placing Loan after Balance and before
   * coins.
   */
  public static PayOption createLoanOption(Context context, int amount, PayChoiceListener callback, boolean highlighted)
  {
    String titleFormat = ResourceUtils.getString2(context, "ali_de_bd_pay_choice_credit_btn_title");
    String title = String.format(titleFormat, StringUtils.convertBaodian2Yuan(amount));
    String subtitle = ResourceUtils.getString2(context, "ali_de_bd_pay_choice_credit_btn_sub_title");
    PayOption option = new PayOption("Loan", title, subtitle, callback, highlighted);
    option.index = 2;
    return option;
  }

  public static PayOption createAlipayOption(Context context, long amount, int deductAmount, PayChoiceListener callback, boolean highlighted)
  {
    String titleFormat = ResourceUtils.getString2(context, "ali_de_bd_pay_choice_alipay_btn_title");
    String title = String.format(titleFormat, StringUtils.convertBaodian2Yuan(amount));
    String subtitle;
    // Only a positive deduction gets a subtitle. For example, deductAmount 0 leaves the subtitle
    // empty, and the title shows only the amount.
    if (deductAmount > 0)
    {
      String subtitleFormat = ResourceUtils.getString2(context, "ali_de_bd_pay_choice_alipay_btn_sub_title");
      subtitle = String.format(subtitleFormat, StringUtils.convertBaodian2Yuan(deductAmount));
    }
    else
    {
      subtitle = "";
    }
    PayOption option = new PayOption("Alipay", title, subtitle, callback, highlighted);
    option.index = 4;
    return option;
  }

  /**
   * The type string here, and in the later fixed-type factories, is a key that the chosen action
   * can receive; no index is set, so ordering relies on the constructor.
   */
  public static PayOption createAgreeOption(Context context, PayChoiceListener callback)
  {
    String title = ResourceUtils.getString2(context, "ali_de_bd_string_consume_loan_agree");
    return new PayOption("aggreeProtoal", title, "", callback);
  }

  public static PayOption createBalanceOption(Context context, PayChoiceListener callback, boolean highlighted)
  {
    String title = ResourceUtils.getString2(context, "ali_de_bd_pay_choice_deposit_btn_title");
    PayOption option = new PayOption("Balance", title, "", callback, highlighted);
    option.index = 1;
    return option;
  }

  /**
   * Unlike most factories, the subtitle is null rather than empty, and index 5 sorts these options
   * last.
   */
  public static PayOption createOption(Context context, String title, String type, PayChoiceListener callback)
  {
    PayOption option = new PayOption(type, title, null, callback, false);
    option.index = 5;
    return option;
  }

  /**
   * Formats the raw coin count directly, with no unit conversion as the amount-based factories
   * apply.
   */
  public static PayOption createCoinOption(Context context, int coins, PayChoiceListener callback, boolean highlighted)
  {
    String title = String.format(ResourceUtils.getString2(context, "ali_de_bd_pay_choice_tao_coin_btn_title"), new Object[] { Integer.valueOf(coins) });
    PayOption option = new PayOption("SnSCoin", title, "", callback, highlighted);
    option.index = 3;
    return option;
  }

  public static PayOption createConfirmOption(Context context, PayChoiceListener callback)
  {
    return new PayOption("coonfirmPay", "确认支付", null, callback);
  }

  public static PayOption createPayConfirmOption(Context context, String title, String subtitle, PayChoiceListener callback)
  {
    return new PayOption("payconfirm", title, subtitle, callback);
  }

  public static PayOption createShowProtocolOption(Context context, PayChoiceListener callback)
  {
    return new PayOption("showProtoal", "查看协议", "", callback);
  }

  public static PayOption createSafeLockOption(Context context, PayChoiceListener callback)
  {
    return new PayOption("safeLock", "设置支付安全锁", null, callback);
  }

  /**
   * Plain subtraction, which is safe because indexes are small values such as 0 to 5. For example,
   * Balance (1) against Alipay (4) gives -3, so Balance sorts first.
   */
  public int compareIndex(PayOption other)
  {
    a_2.b("Consume", "this.mIndex=" + this.index + " another.mIndex=" + other.index);
    return this.index - other.index;
  }

  /**
   * Casts without checking, so comparing against anything other than a PayOption throws
   * ClassCastException.
   */
  @Override
  public int compareTo(Object other)
  {
    return compareIndex((PayOption)other);
  }
}
