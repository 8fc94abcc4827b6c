package com.yunos.view;

import android.os.Handler;
import android.os.Message;

/**
 * Shows or hides the focus frame on the handler's thread in response to messages.
 */
public class FocusVisibilityHandler extends Handler
{
  final AliSmartViewFocusFrame frame;

  public FocusVisibilityHandler(AliSmartViewFocusFrame paramAliSmartViewFocusFrame)
  {
    this.frame = paramAliSmartViewFocusFrame;
  }

  // message 0 shows the focus frame, message 1 hides it
  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // Other what values are ignored.
    if (paramMessage.what == 0)
      this.frame.setFocusVisible(true);
    if (paramMessage.what == 1)
      this.frame.setFocusVisible(false);
  }
}
