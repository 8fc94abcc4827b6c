/*
 * Finds which of several candidate Android packages is installed for four roles, numbered 1 to 4
 * in getPackageCandidates, and caches each name it finds in a static field. A candidate counts as
 * installed when PackageManager reports a positive versionCode for it, and the first such
 * candidate in list order wins. Further checks combine these names with version thresholds, with
 * system properties read directly or through SystemPropertyReader, and with a reflective call that
 * returns a device identifier. The caches are plain static fields with no locking.
 */
package galritix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.internal.util.a_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppPackageResolver
{
  static String TAG = AppPackageResolver.class.getSimpleName();
  static String AMPERSAND = "&";
  static String ASTERISK = "*";

  /**
   * Cached package names. Null or empty means not found yet, so a failed lookup is tried again on
   * the next call.
   */
  private static String payServicePackage = null;
  private static String paymentPackage = null;
  private static String accountPackage = null;
  private static String tyidPackage = null;


  /**
   * Returns 0 for a package that is missing, a null PackageInfo or any other exception, so callers
   * treat only a positive value as installed.
   */
  private static int getVersionCode(Context context, String packageName)
  {
    int nCode = 0;
    try
    {
      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
      if (info != null)
        nCode = info.versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return nCode;
  }

  /**
   * Returns the first candidate whose version code is positive. It returns null when none is
   * installed, or when type is outside 1 to 4 and the candidate list is empty.
   */
  public static String findInstalledPackage(Context context, int type)
  {
    Iterator<String> iterator = getPackageCandidates(type).iterator();
    while (iterator.hasNext())
    {
      String candidate = iterator.next();
      if (getVersionCode(context, candidate) > 0)
        return candidate;
    }
    return null;
  }

  /**
   * Each known type maps to two package names, with the first one preferred; any other type gives
   * an empty list.
   */
  private static List<String> getPackageCandidates(int type)
  {
    List<String> candidates = new ArrayList<>();
    switch (type)
    {
      case 1:
        candidates.add("com.yunos.tv.payment");
        candidates.add("com.tmalltv.tv.payment");
        break;
      case 2:
        candidates.add("com.yunos.tv.alitvpayservice");
        candidates.add("com.tmalltv.tv.alitvpayservice");
        break;
      case 3:
        candidates.add("com.yunos.account");
        candidates.add("com.tmalltv.account");
        break;
      case 4:
        candidates.add("com.aliyun.ams.tyid");
        candidates.add("com.tmalltv.ams.tyid");
        break;
      default:
        break;
    }
    return candidates;
  }

  /**
   * Fills all four caches in one go, so later getters skip the PackageManager lookups for every
   * package that was found.
   */
  public static void preloadPackages(Context context)
  {
    getPaymentPackage(context);
    getPayServicePackage(context);
    getAccountPackage(context);
    getTyidPackage(context);
  }

  /**
   * True when the java.vm.name property contains lemur in any letter case, or when the second
   * system property checked here is non-null.
   */
  static boolean isYunos()
  {
    return ((System.getProperty("java.vm.name") != null) && (System.getProperty("java.vm.name")
      .toLowerCase(Locale.getDefault()).contains("lemur"))) || (System
      .getProperty("ro.yunos.version") != null);
  }

  /**
   * Looks up a static getCloudUUID method by reflection and invokes it with no arguments. Any
   * failure, including an absent class, gives an empty string, and both paths pass a message to
   * a_2.b.
   */
  public static String getCloudUuid(Context context)
  {
    try
    {
      Class<?> uuidClass = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID");
      Method getUuidMethod = uuidClass.getMethod("getCloudUUID", new Class[0]);
      String uuid = (String)getUuidMethod.invoke(null, new Object[0]);
      a_2.b(TAG, "UUID1 : " + uuid);
      return uuid;
    }
    catch (Exception e)
    {
      a_2.b(TAG, "UUID e: " + e);
    }
    return "";
  }

  /**
   * True only when SystemPropertyReader returns non-null for the chip property; that reader also
   * returns null when its reflective call fails.
   */
  static boolean hasYunosChip()
  {
    return SystemPropertyReader.getProperty("ro.yunos.product.chip") != null;
  }

  public static boolean isYunosDevice()
  {
    return (hasYunosChip()) || (isYunos());
  }



  /**
   * Returns true when no account package is found. Otherwise both conditions must hold:
   * AuthPackageChecker must accept the package's AuthorizeService name, and the tyid version code
   * must exceed 2100270002. For example, 2100270002 itself fails and 2100270003 passes.
   */
  public static boolean isAuthSupported(Context context)
  {
    String pkg = getAccountPackage(context);
    if (TextUtils.isEmpty(pkg)) {
      return true;
    }
    boolean isProcess = AuthPackageChecker.isServiceAvailable(context, pkg, pkg + ".gamebox.authorize.AuthorizeService");
    int tyidVersionCode = getTyidVersionCode(context);
    boolean isSupportAuth =  isProcess &&  tyidVersionCode > 2100270002;
    a_2.b(String.format("isSupportAuth = %s (%s, %d)", new Object[] { Boolean.valueOf(isSupportAuth), Boolean.valueOf(isProcess), Integer.valueOf(tyidVersionCode) }));
    return isSupportAuth;
  }

  /**
   * Takes its context from McConfig.getGlobalContext only while the cache is empty; when that
   * context is null it returns the cached value unchanged, which may be null.
   */
  public static String getGlobalPaymentPackage()
  {
    Context ctx = McConfig.getGlobalContext();
    if ((TextUtils.isEmpty(paymentPackage)) && (ctx != null)) {
      paymentPackage = getPaymentPackage(ctx);
    }
    return paymentPackage;
  }

  public static boolean isEnabled(Context context)
  {
    return true;
  }

  public static boolean isPayEnabled(Context context)
  {
    return isEnabled(context);
  }

  /**
   * Requires isAuthSupported and a payment package version code of at least 2100500000; for
   * example, 2100499999 fails.
   */
  public static boolean isAuthVersionOk(Context context)
  {
    String payPackage = getPaymentPackage(context);
    int payVersionCode = getVersionCode(context, payPackage);
    return (isAuthSupported(context)) && (payVersionCode >= 2100500000);
  }

  /**
   * The local variables shadow the static caches of the same names. The method returns false as
   * soon as any role has no package name, and otherwise returns true only when all four version
   * codes read here are positive.
   */
  public static boolean hasAllPackages(Context context)
  {
    String payServicePackage = getPayServicePackage(context);
    if (TextUtils.isEmpty(payServicePackage)) {
      return false;
    }
    int payServiceVersionCode = getVersionCode(context, payServicePackage);

    String paymentPackage = getPaymentPackage(context);
    if (TextUtils.isEmpty(paymentPackage)) {
      return false;
    }
    int payVersionCode = getVersionCode(context, paymentPackage);

    String accountPackage = getAccountPackage(context);
    if (TextUtils.isEmpty(accountPackage)) {
      return false;
    }
    int accountVersionCode = getVersionCode(context, accountPackage);

    String tyidPackage = getTyidPackage(context);
    if (TextUtils.isEmpty(tyidPackage)) {
      return false;
    }
    int tyidVersionCode = getVersionCode(context, tyidPackage);

    return (payServiceVersionCode > 0) && (payVersionCode > 0) && (accountVersionCode > 0) && (tyidVersionCode > 0);
  }

  /**
   * All four lazy getters share this pattern: look up only while the cached name is null or empty,
   * then store whatever findInstalledPackage returns, including null.
   */
  public static String getPayServicePackage(Context context)
  {
    if (TextUtils.isEmpty(payServicePackage)) {
      payServicePackage = findInstalledPackage(context, 2);
    }
    return payServicePackage;
  }

  public static String getPaymentPackage(Context context)
  {
    if (TextUtils.isEmpty(paymentPackage)) {
      paymentPackage = findInstalledPackage(context, 1);
    }
    return paymentPackage;
  }

  public static String getAccountPackage(Context context)
  {
    if (TextUtils.isEmpty(accountPackage)) {
      accountPackage = findInstalledPackage(context, 3);
    }
    return accountPackage;
  }

  public static String getTyidPackage(Context context)
  {
    if (TextUtils.isEmpty(tyidPackage)) {
      tyidPackage = findInstalledPackage(context, 4);
    }
    return tyidPackage;
  }

  /**
   * Same lookup as getVersionCode but for the name from getTyidPackage; any exception along the
   * way gives 0.
   */
  private static int getTyidVersionCode(Context context)
  {
    int nCode = 0;
    try
    {
      String packageName = getTyidPackage(context);
      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
      if (info != null)
        nCode = info.versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return nCode;
  }
}
