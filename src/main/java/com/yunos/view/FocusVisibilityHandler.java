/*
 * Turns handler messages into focus-frame visibility changes on the frame given at construction. A
 * message with what 0 shows the frame, what 1 hides it, and other values do nothing.
 */
package com.yunos.view;

import android.os.Handler;
import android.os.Message;

public class FocusVisibilityHandler extends Handler
{
  final AliSmartViewFocusFrame frame;

  public FocusVisibilityHandler(AliSmartViewFocusFrame frame)
  {
    this.frame = frame;
  }

  // message 0 shows the focus frame, message 1 hides it
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == 0)
      this.frame.setFocusVisible(true);
    if (msg.what == 1)
      this.frame.setFocusVisible(false);
  }
}
