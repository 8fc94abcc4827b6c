/*
 * Reads Android system properties by reflection on the get method of android.os.SystemProperties,
 * resolving the class and method on first use. Any failure is printed and yields null; this
 * includes the case where initialization failed and getMethod is still null.
 */
package galritix;

import java.lang.reflect.Method;

class SystemPropertyReader
{
  private static Class<?> systemPropertiesClass = null;
  private static Method getMethod = null;

  public static String getProperty(String name)
  {
    String result = null;
    ensureInitialized();
    try
    {
      result = (String)getMethod.invoke(systemPropertiesClass, new Object[] { name });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  private static void ensureInitialized()
  {
    try
    {
      if (systemPropertiesClass == null)
      {
        systemPropertiesClass = Class.forName("android.os.SystemProperties");
        getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class[] { String.class });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
