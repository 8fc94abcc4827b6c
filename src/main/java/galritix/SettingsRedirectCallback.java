package galritix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Pay-choice action that opens the system network settings screen and then finishes the hosting
 * activity.
 */
final class SettingsRedirectCallback
  implements PayChoiceListener
{
  final Context context;

  SettingsRedirectCallback(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public void onChoose(String paramString)
  {
    // Non-Activity contexts do nothing, because finish() and starting a screen from here both need
    // an Activity.
    if ((this.context instanceof Activity))
    {
      Intent localIntent = new Intent("android.settings.NETWORK_SETTINGS");
      this.context.startActivity(localIntent);
      ((Activity)this.context).finish();
    }
  }
}
