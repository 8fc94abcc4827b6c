/*
 * Maps server error codes to user-facing Chinese messages. The map is filled once in a static
 * block when the class loads.
 */
package galritix;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages
{
  public static final Map<String, String> ERROR_MESSAGES = new HashMap();

  static
  {
    ERROR_MESSAGES.put("CTEK_APP_NOT_SUPPORT_CREDIT", "应用不支持信用支付");
    ERROR_MESSAGES.put("USER_UNENABLED_EXCESSIVE", "用户未确认订单过多");
    ERROR_MESSAGES.put("USER_CANNT_LOAN", "用户无信用消费资格");
    ERROR_MESSAGES.put("USER_ALIPAY_STATUS_ERROR", "用户支付宝状态不正确");
    ERROR_MESSAGES.put("USER_BILL_PERIOD", "透支的账单逾期，请先充值偿还");
    ERROR_MESSAGES.put("USER_NOT_BOUND_PAY_ACCOUNT", "当前用户的淘宝账号未绑定支付宝");
    ERROR_MESSAGES.put("CTEK_NOPAYCHANNEL_ERROR", "支付尚未开通，敬请期待");
    ERROR_MESSAGES.put("UNKNOWN_ERROR", "未知错误");
  }

  /**
   * Returns null for any code not in the map, including a null code, so callers need a fallback
   * text.
   */
  public static String getErrorMessage(String errorCode)
  {
    if (ERROR_MESSAGES != null)
      return ERROR_MESSAGES.get(errorCode);
    return null;
  }
}
