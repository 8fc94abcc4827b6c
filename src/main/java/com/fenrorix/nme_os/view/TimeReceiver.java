package com.fenrorix.nme_os.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrorix.nme_os.utils.TimeUtils;

/**
 * Keeps StateLayout's clock text current on each broadcast it gets.
 */
class TimeReceiver extends BroadcastReceiver
{

    final StateLayout layout;

    TimeReceiver(StateLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

        // Each minute's tick shows the new time; timeView is null until StateLayout is attached.
        if (layout.timeView != null)
        {

            // onReceive runs on the main thread, so the view can be set directly.
            layout.timeView.setText(TimeUtils.getHourAndMin());
        }
    }
}
