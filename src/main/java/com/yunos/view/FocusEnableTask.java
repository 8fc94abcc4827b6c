package com.yunos.view;

/**
 * Posted once keys have been idle for a while: sets the frame's flag that stops computeScroll's
 * redraw loop. A key clears it again.
 */
public class FocusEnableTask
  implements Runnable
{
  final AliSmartViewFocusFrame frame;

  public FocusEnableTask(AliSmartViewFocusFrame frame)
  {
    this.frame = frame;
  }

  @Override
  public void run()
  {
    this.frame.scrollPending = true;
  }
}
