/*
 * Pay-choice action that asks the hosting ConsumeActivity to consume the stored token, passing
 * false. With any other kind of context, choosing it does nothing.
 */
package galritix;

import android.content.Context;

import com.de.aligame.core.ui.common.ConsumeActivity;

final class BaodianConsumeCallback
  implements PayChoiceListener
{
  final Context context;
  final String token;

  BaodianConsumeCallback(Context context, String token)
  {
    this.context = context;
    this.token = token;
  }

  @Override
  public void onChoose(String option)
  {
    if ((this.context instanceof ConsumeActivity))
      ((ConsumeActivity)this.context).consumeBaodian(this.token, false);
  }
}
