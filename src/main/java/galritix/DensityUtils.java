package galritix;

public class DensityUtils
{
  /**
   * Rounds to the nearest pixel, e.g. 12sp at scaledDensity 1.5 gives (int)(18.5) = 18.
   */
  public static int spToPx(float paramFloat)
  {
    return (int)(0.5F + paramFloat * ChargeModeChecker.getAppContext().getResources().getDisplayMetrics().scaledDensity);
  }
}
