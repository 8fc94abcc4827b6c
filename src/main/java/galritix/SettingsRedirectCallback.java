/*
 * When chosen from an Activity context, opens the system network settings screen and then finishes
 * that activity. With any other kind of context it does nothing.
 */
package galritix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

final class SettingsRedirectCallback
  implements PayChoiceListener
{
  final Context context;

  SettingsRedirectCallback(Context context)
  {
    this.context = context;
  }

  @Override
  public void onChoose(String type)
  {
    if ((this.context instanceof Activity))
    {
      Intent intent = new Intent("android.settings.NETWORK_SETTINGS");
      this.context.startActivity(intent);
      ((Activity)this.context).finish();
    }
  }
}
