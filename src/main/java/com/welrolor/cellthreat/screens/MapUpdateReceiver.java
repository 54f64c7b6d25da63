/*
 * Forwards each UPDATE_MARKER local broadcast to its MapFragment; when the error extra is absent
 * it is null, and updateMap redraws the markers.
 */
package com.welrolor.cellthreat.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MapUpdateReceiver extends BroadcastReceiver {
	
	final MapFragment owner;
	
	MapUpdateReceiver(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String error = intent.getStringExtra("error");
		owner.updateMap(error);
	}
}
