/*
 * Copies the zoom of every camera change into the owning MapFragment's zoomLevel, so the
 * current-location action can reuse the user's last zoom.
 */
package com.welrolor.cellthreat.screens;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraListener implements GoogleMap.OnCameraChangeListener {

	final MapFragment owner;
	
	CameraListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCameraChange(CameraPosition pos) {
		owner.zoomLevel = pos.zoom;
	}

}
