/*
 * A status bar layout that shows the current time and a network icon and keeps both up to date
 * through two broadcast receivers. When attached to a window it inflates view_state once, looks up
 * its views and system services, fills in both values and registers the receivers with its
 * context. When detached it unregisters them. NetworkReceiver reads networkIcon and
 * getNetWorkstatus() back from this layout, which is why those members are package-private.
 */
package com.fenrorix.nme_os.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.ResUtil;
import com.fenrorix.nme_os.utils.TimeUtils;

public class StateLayout extends LinearLayout
{

    /**
     * Each receiver is created once per layout, holds a reference back to it, and is reused across
     * attach cycles.
     */
    private BroadcastReceiver timeReceiver = new TimeReceiver(this);
    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

    TextView timeView;
    ImageView networkIcon;

    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;

    public StateLayout(Context context)
    {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    private void initViews(Context context)
    {
        // timeView is set only after the first inflate, so attaching again does not add a second
        // copy of view_state.
        if (timeView == null)
        {
            inflate(context, R.layout.view_state, this);
        }

        wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        timeView = (TextView) findViewById(R.id.timeText);
        networkIcon = (ImageView) findViewById(R.id.networkIcon);

        // Fills in both values right away, because the receivers fire only on later changes or
        // minute ticks.
        refreshStatus();
        registerReceivers(context);
    }

    /**
     * Maps the active network to an icon resource id. Ethernet, or any other working type that is
     * not Wi-Fi, gives the connected ethernet icon. No network, or one that is neither available
     * nor connecting, gives the disconnected icon. For Wi-Fi the RSSI is bucketed into levels 0 to
     * 4, and when the connection info has no BSSID the method returns 0.
     */
    final int getNetWorkstatus()
    {

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null)
        {

            int type = info.getType();
            boolean isWorking = info.isAvailable() && info.isConnectedOrConnecting();
            if (isWorking)
            {

                if (type == ConnectivityManager.TYPE_ETHERNET)
                {
                    return ResUtil.getEthDrawable(true);
                }
                else if (type == ConnectivityManager.TYPE_WIFI)
                {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo.getBSSID() != null)
                    {
                        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                        return ResUtil.getWifiDrawable(level);
                    }
                }
                else
                {
                    return ResUtil.getEthDrawable(true);
                }
            }
            else
            {
                return ResUtil.getEthDrawable(false);
            }
        }
        else
        {
            return ResUtil.getEthDrawable(false);
        }

        return 0;

    }

    public void refreshStatus()
    {

        timeView.setText(TimeUtils.getHourAndMin());

        networkIcon.setImageResource(getNetWorkstatus());
    }

    public void registerReceivers(Context context)
    {

        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK is sent once a minute and only to receivers registered in code, so it
        // has to be registered here.
        context.registerReceiver(timeReceiver, timeFilter);


        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Wi-Fi state, connection, signal-strength and connectivity broadcasts all lead to the
        // same icon refresh.
        context.registerReceiver(networkReceiver, networkFilter);
    }

    public void unregisterReceivers(Context context)
    {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so calls must pair one-to-one with registerReceivers.
        context.unregisterReceiver(timeReceiver);
        context.unregisterReceiver(networkReceiver);
    }


    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        initViews(getContext());
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Undoes the registration made in onAttachedToWindow, so each attach/detach cycle leaves
        // no receiver registered.
        unregisterReceivers(getContext());

        super.onDetachedFromWindow();
    }
}
