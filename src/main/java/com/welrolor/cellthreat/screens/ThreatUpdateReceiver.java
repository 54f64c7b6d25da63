/*
 * Turns the data extra of each UPDATE_DASHBOARD local broadcast into a CellSnapshot and passes it
 * to ThreatFragment.updateThreatLevel. Broadcasts without that extra are ignored, so the icon
 * stays unchanged.
 */
package com.welrolor.cellthreat.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrolor.cellthreat.model.CellSnapshot;

class ThreatUpdateReceiver extends BroadcastReceiver {
	
	final ThreatFragment owner;
	
	ThreatUpdateReceiver(ThreatFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String cellSnapshotData = intent.getStringExtra("data");
		if (cellSnapshotData != null) {
			CellSnapshot cellSnapshot = new CellSnapshot(cellSnapshotData);
			owner.updateThreatLevel(cellSnapshot);
		}
	}
}
