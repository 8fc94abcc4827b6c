/*
 * Pay-choice action that tells the hosting ConsumeActivity the protocol was agreed, passing
 * "confirm_protocol". With other contexts it does nothing.
 */
package galritix;

import android.content.Context;

import com.de.aligame.core.ui.common.ConsumeActivity;

final class ProtocolAgreeCallback
  implements PayChoiceListener
{
  final Context context;

  ProtocolAgreeCallback(Context context)
  {
    this.context = context;
  }

  @Override
  public void onChoose(String type)
  {
    if ((this.context instanceof ConsumeActivity))
      ((ConsumeActivity)this.context).agreeProtocal("confirm_protocol");
  }
}
