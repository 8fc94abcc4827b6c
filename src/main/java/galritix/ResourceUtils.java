/*
 * Looks up resource ids by name at runtime in the context's own package, so code can reach
 * resources without referencing a generated R class. Each find method fixes the resource type and
 * delegates to findResource. Styleable arrays are read by reflection instead, because
 * getIdentifier does not return them. getString2 turns a string name straight into its text.
 */
package galritix;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

public class ResourceUtils
{
  public static int findAnim(Context context, String name)
  {
    return findResource(context, name, "anim");
  }

  public static int findColor(Context context, String name)
  {
    return findResource(context, name, "color");
  }

  public static int findDimen(Context context, String name)
  {
    return findResource(context, name, "dimen");
  }

  public static int findDrawable(Context context, String name)
  {
    return findResource(context, name, "drawable");
  }

  public static int findId(Context context, String name)
  {
    return findResource(context, name, "id");
  }

  public static int findLayout(Context context, String name)
  {
    return findResource(context, name, "layout");
  }

  /**
   * getIdentifier returns 0 for a name that does not exist. -1 is returned only when the lookup
   * itself throws, so callers see 0 and -1 as two separate failures.
   */
  public static int findResource(Context context, String name, String type)
  {
    int resId = -1;
    try
    {
      Resources resources = context.getResources();
      String packageName = context.getPackageName();
      resId = resources.getIdentifier(name, type, packageName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return resId;
  }

  public static int findString(Context context, String name)
  {
    return findResource(context, name, "string");
  }

  public static int findStyle(Context context, String name)
  {
    return findResource(context, name, "style");
  }

  public static final int[] findStyleableArray(Context context, String name)
  {
    try
    {
      // Reflects on the package's generated R$styleable class and returns the public static array
      // whose field name matches exactly.
      Field[] fields = Class.forName(context.getPackageName() + ".R$styleable").getFields();
      int count = fields.length;
      for (int j = 0; j < count; j++)
      {
        Field field = fields[j];
        if (field.getName().equals(name))
        {
          // The null argument works because R fields are static.
          return (int[])field.get(null);
        }
      }
    }
    catch (Throwable t)
    {
    }
    // Also reached when the class is missing or any Throwable occurs, because the catch swallows
    // everything.
    return null;
  }

  /**
   * Returns null for a null context. An unknown name gives id 0, and getString then throws
   * Resources.NotFoundException.
   */
  public static String getString2(Context context, String name)
  {
    String text = null;
    if (context != null)
      text = context.getResources().getString(findString(context, name));
    return text;
  }

  public static int[] getStyleableArray(Context context, String name)
  {
    return findStyleableArray(context, name);
  }
}
