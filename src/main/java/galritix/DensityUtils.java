/*
 * Converts sp to pixels using the app's scaled density, rounding half up.
 */
package galritix;

public class DensityUtils
{
  public static int spToPx(float sp)
  {
    return (int)(0.5F + sp * ChargeModeChecker.getAppContext().getResources().getDisplayMetrics().scaledDensity);
  }
}
