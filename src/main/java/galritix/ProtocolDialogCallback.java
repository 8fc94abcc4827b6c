package galritix;

import android.content.Context;

import com.de.aligame.core.ui.common.ConsumeActivity;

/**
 * Pay-choice action that asks the hosting ConsumeActivity to show the protocol dialog.
 */
final class ProtocolDialogCallback
  implements PayChoiceListener
{
  final Context context;

  ProtocolDialogCallback(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public void onChoose(String paramString)
  {
    // Contexts other than ConsumeActivity do nothing; the option string is ignored.
    if ((this.context instanceof ConsumeActivity))
      ((ConsumeActivity)this.context).showProtoalDialog();
  }
}
