/*
 * Pay-choice action that asks the hosting ConsumeActivity to show its protocol dialog. With any
 * other kind of context, choosing it does nothing.
 */
package galritix;

import android.content.Context;

import com.de.aligame.core.ui.common.ConsumeActivity;

final class ProtocolDialogCallback
  implements PayChoiceListener
{
  final Context context;

  ProtocolDialogCallback(Context context)
  {
    this.context = context;
  }

  @Override
  public void onChoose(String type)
  {
    if ((this.context instanceof ConsumeActivity))
      ((ConsumeActivity)this.context).showProtoalDialog();
  }
}
