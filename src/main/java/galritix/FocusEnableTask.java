package galritix;

import com.de.aligame.core.ui.view.AliSmartViewFocusFrame;

/**
 * Posted task that turns focus back on for the frame by setting its flag directly.
 */
public class FocusEnableTask
  implements Runnable
{
  final AliSmartViewFocusFrame frame;

  public FocusEnableTask(AliSmartViewFocusFrame paramAliSmartViewFocusFrame)
  {
    this.frame = paramAliSmartViewFocusFrame;
  }

  @Override
  public void run()
  {
    this.frame.focusEnabled = true;
  }
}
