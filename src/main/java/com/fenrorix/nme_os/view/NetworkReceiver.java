/*
 * On each broadcast, sets the StateLayout's network icon to the resource from getNetWorkstatus(),
 * skipping the update until the icon has been looked up.
 */
package com.fenrorix.nme_os.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkReceiver extends BroadcastReceiver
{

    final StateLayout layout;

    NetworkReceiver(StateLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

        if (layout.networkIcon != null)
        {

            layout.networkIcon.setImageResource(layout.getNetWorkstatus());
        }
    }
}
