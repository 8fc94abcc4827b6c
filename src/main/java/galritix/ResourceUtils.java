package galritix;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * Looks up resources by name in the context's own package, so the code works without a generated R
 * class.
 */
public class ResourceUtils
{
  public static int findAnim(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "anim");
  }

  public static int findColor(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "color");
  }

  public static int findDimen(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "dimen");
  }

  public static int findDrawable(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "drawable");
  }

  public static int findId(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "id");
  }

  public static int findLayout(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "layout");
  }

  /**
   * Returns -1 if lookup throws; getIdentifier itself returns 0 when the name is not found.
   */
  public static int findResource(Context paramContext, String paramString1, String paramString2)
  {
    int i = -1;
    try
    {
      Resources localResources = paramContext.getResources();
      String str = paramContext.getPackageName();
      i = localResources.getIdentifier(paramString1, paramString2, str);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return i;
  }

  public static int findString(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "string");
  }

  public static int findStyle(Context paramContext, String paramString)
  {
    return findResource(paramContext, paramString, "style");
  }

  /**
   * Reads an int[] styleable by reflection from the package's R$styleable class; returns null on
   * any failure or missing field.
   */
  public static final int[] findStyleableArray(Context paramContext, String paramString)
  {
    try
    {
      Field[] arrayOfField = Class.forName(paramContext.getPackageName() + ".R$styleable").getFields();
      int i = arrayOfField.length;
      for (int j = 0; j < i; j++)
      {
        Field localField = arrayOfField[j];
        if (localField.getName().equals(paramString))
        {
          int[] arrayOfInt = (int[])localField.get(null);
          return arrayOfInt;
        }
      }
    }
    catch (Throwable localThrowable)
    {
    }
    return null;
  }

  /**
   * A null context gives null; a missing name gives id 0, which makes getString throw.
   */
  public static String getString2(Context paramContext, String paramString)
  {
    String str = null;
    if (paramContext != null)
      str = paramContext.getResources().getString(findString(paramContext, paramString));
    return str;
  }

  public static int[] getStyleableArray(Context paramContext, String paramString)
  {
    return findStyleableArray(paramContext, paramString);
  }
}
