/*
 * Forwards each hourly timer broadcast to its DashboardFragment's refreshOnTimer, which empties
 * the threat list; registerReceivers registers it and onDestroyView unregisters it.
 */
package com.welrolor.cellthreat.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HourlyTimerReceiver extends BroadcastReceiver {

    final DashboardFragment owner;

    HourlyTimerReceiver(DashboardFragment context){
        super();
        this.owner = context;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        owner.refreshOnTimer();
    }
}
