/*
 * Bridges the dashboard broadcast to DashboardFragment. A "data" string extra is parsed into a
 * CellSnapshot and shown; without it, the possibly null "error" extra goes to updateDashboard,
 * which then shows the error view.
 */
package com.welrolor.cellthreat.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrolor.cellthreat.model.CellSnapshot;

class DashboardUpdateReceiver extends BroadcastReceiver {

    final DashboardFragment owner;

    DashboardUpdateReceiver(DashboardFragment context) {
        super();
        this.owner = context;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        String data  = intent.getStringExtra( "data");
        String res = intent.getStringExtra( "error");
        if ( data != null) {
            CellSnapshot snapshot  = new CellSnapshot(data);
            owner.updateDashboard(snapshot, null);
        }
        else{
            owner.updateDashboard(null, res);
        }
    }
}
