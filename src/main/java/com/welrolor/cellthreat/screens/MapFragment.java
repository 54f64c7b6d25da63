/*
 * Draws a Google map with a marker for each stored tower record, the device's current location,
 * the current tower and a line joining the last two. The map arrives asynchronously: onCreateView
 * inflates the layout and calls initMap, and getMapAsync later calls onMapReady. onMapReady stores
 * the map, attaches a CameraListener and draws once. After that, each UPDATE_MARKER local
 * broadcast reaches MapUpdateReceiver, which passes the broadcast's error extra to updateMap.
 * googleMap, rootView and zoomLevel are shared state, and CameraListener writes zoomLevel.
 */
package com.welrolor.cellthreat.screens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.activity.MarkerInfoWindowAdapter;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.model.CellRecord;
import com.welrolor.cellthreat.services.UpdateService;
import com.welrolor.cellthreat.monitor.AppContext;
import com.welrolor.cellthreat.monitor.Preferences;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This fragment displays the current cell tower location
 * and all stored cell tower locations.
 */
public class MapFragment extends BaseFragment implements OnMapReadyCallback {

	View rootView;
	/**
	 * Null until onMapReady runs; updateMap and moveToCurrentLocation check it before touching the
	 * map.
	 */
	GoogleMap googleMap;
	private Context context;
	BroadcastReceiver updateReceiver;
	/**
	 * Written by CameraListener on every camera change; -1 is the sentinel for no change seen yet.
	 */
	float zoomLevel = -1.0f;
	private boolean initialZoomSet = false;
	
	/**
	 * Needs the inflated layout to contain a SupportMapFragment with id map; the map is not
	 * returned here but delivered to onMapReady.
	 */
	private void initMap() {
		SupportMapFragment mapFrag = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.map);
		mapFrag.getMapAsync(this);
	}

	// Makes the background of every nested SurfaceView transparent
	private void clearSurfaceBackgrounds(ViewGroup group) {
		int childCount = group.getChildCount();
		for (int x = 0; x < childCount; x++) {
			View child = group.getChildAt(x);
			// Recursing into nested groups reaches SurfaceViews at any depth of the view tree.
			if (child instanceof ViewGroup) {
				clearSurfaceBackgrounds((ViewGroup) child);
			} else if (child instanceof SurfaceView) {
				child.setBackgroundColor(0);
			}
		}
	}

	/**
	 * A null error clears the map and redraws everything from the stores and Preferences. A
	 * non-null error skips drawing and shows that text in the error view. Any exception during the
	 * redraw only reveals the error view and keeps its previous text.
	 */
	void updateMap(String error) {
		if (googleMap == null) {
			rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
			((TextView) rootView.findViewById(R.id.error))
					.setText(getString(R.string.error_google_maps_not_available));
			return;
		}
		try {
			if (error == null) {
				// Clearing first stops markers and the route from stacking up on repeated
				// broadcasts.
				googleMap.clear();
				MarkerOptions drawedMarkerOpt;
				
				ArrayList<Marker> allmarkers = new ArrayList<Marker>();

				ArrayList<CellRecord> data = TowerDetailStore.loadAll(getActivity());
				for (int x = 0; x < data.size(); x++) {
					CellRecord cellRecord = data.get(x);
					
					String towerDetail = cellRecord.getDetail();
					
					JSONObject towerData;
					try {
						// Each record's detail must be a JSON object holding the coordinates as
						// strings. A missing Latitude yields "" from optString, and
						// parseDouble("") throws, so that record is printed and skipped while the
						// others are still drawn.
						towerData = new JSONObject(towerDetail);
						String towerLatStr = towerData.optString("Latitude");
						String towerLongStr = towerData.optString("Longitude");
						// Becomes the marker snippet, one field per line, which the info window
						// adapter set below can show.
						String towerInfo = "LAC: "  + towerData.optString("LAC") 
						+ "\nMCC: " +  towerData.optString("MCC") 
						+ "\nLatitude: " + towerData.optString("Latitude")
						+ "\nLongitude: " + towerData.optString("Longitude") +"\n";
						drawedMarkerOpt = new MarkerOptions()
								.position(new LatLng(Double.parseDouble(towerLatStr), Double.parseDouble(towerLongStr)))
								.title("Tower " +towerData.optString("CellID"))
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.tower_red));
						Marker marker = googleMap.addMarker(drawedMarkerOpt);
						marker.setSnippet(towerInfo);
						allmarkers.add(marker);
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}

				// Counts the device location, the current tower and every stored tower that
				// parsed; only the zero case matters below.
				int markerCount = 0;
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				// Read from the Preferences latitude/longitude pair, which differs from the pair
				// used for the tower location.
				LatLng currentLocation = getCurrentLocation();
				if (currentLocation != null) {
					googleMap
							.addMarker(new MarkerOptions()
									.position(currentLocation)
									.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location)))
							.setTitle("Current location");
					markerCount++;
					builder.include(currentLocation);
				}

				LatLng towerLocation = getTowerLocation();
				if (towerLocation != null) {
					googleMap
							.addMarker(new MarkerOptions()
									.position(towerLocation)
									.icon(BitmapDescriptorFactory.fromResource(R.drawable.tower_current)));
					markerCount++;
					builder.include(towerLocation);
				}
				for (Marker marker: allmarkers) {
					markerCount++;
					builder.include(marker.getPosition());
				}
				
				// Example: with no stored device location, no tower location and every record
				// unparsable, the count stays 0 and the location-not-available message is shown.
				if (markerCount > 0) {

					rootView.findViewById(R.id.error).setVisibility(View.GONE);

					// Zooms to the current location at level 11 only on the first draw that knows
					// it, so later redraws keep the user's view.
					if (!initialZoomSet && currentLocation != null) 
					{
						// Reads the location again rather than using currentLocation.
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
								getCurrentLocation(), 11));
						initialZoomSet = true;
					}
					// The route needs both ends, so it is drawn only when both are known.
					if (getTowerLocation() != null && currentLocation != null)
					{
						googleMap.addPolyline(buildRoute(currentLocation, towerLocation));
					}
				} else {
					rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.error))
							.setText(getString(R.string.error_location_not_available));
				}
				// Set on each redraw without an error, so marker info windows use
				// MarkerInfoWindowAdapter's layout.
				googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(getActivity().getLayoutInflater()));
			} else {
				rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.error)).setText(error);
			}
		} catch (Exception exc) {
			// The error view is made visible without changing its text, so it shows whatever
			// message it held before.
			rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
			exc.printStackTrace();
		}
	}

	/**
	 * Keeps the zoom the user last chose; -1 means no camera change was seen yet, so 11 is used.
	 * Does nothing before the map is ready or a location is stored.
	 */
	private void moveToCurrentLocation() {
		if (googleMap == null || getCurrentLocation() == null)
			return;
		if (zoomLevel != -1.0f)
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLocation(), zoomLevel));
		else
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLocation(), 11));
		
	}

	/**
	 * Returns null if either stored coordinate is null or empty; otherwise parses both strings as
	 * decimal degrees.
	 */
	public LatLng getCurrentLocation() { 
		String lat = Preferences.getLatitude();
		String lng = Preferences.getLongitude();
		LatLng moveToLoc = null;
		if (lat != null && lng != null && lat.length() > 0 && lng.length() > 0)
			moveToLoc = new LatLng(Double.parseDouble(lat),
					Double.parseDouble(lng));
		return moveToLoc;
	}

	/**
	 * Reads the Preferences current-latitude/longitude pair and returns null only when either
	 * value is null.
	 */
	public LatLng getTowerLocation() {
		String lat = Preferences.getCurrentLatitude();
		String lng = Preferences.getCurrentLongitude();
		LatLng moveToLoc = null;
		if (lat != null && lng != null)
			moveToLoc = new LatLng(Double.parseDouble(lat),
					Double.parseDouble(lng));
		return moveToLoc;
	}

	private PolylineOptions buildRoute(LatLng currentLoc, LatLng towerLoc) {
		// Geodesic drawing follows the great-circle path between the two points, 3 pixels wide, in
		// the dark_grey colour.
		return new PolylineOptions().add(currentLoc, towerLoc)
				.width(3.0f)
				.color(getResources().getColor(R.color.dark_grey))
				.geodesic(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
								  Bundle savedInstanceState) {
		
		// Initializing Maps here lets BitmapDescriptorFactory and CameraUpdateFactory work before
		// the map is ready.
		MapsInitializer.initialize(getActivity());
		setRetainInstance(true);
		// A retained instance can still hold the previous rootView; it is detached from its old
		// parent before a new view is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		try {
			rootView = inflater.inflate(R.layout.fragment_map, container, false);
			// Requests the map from the embedded SupportMapFragment
			initMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) 
			clearSurfaceBackgrounds((ViewGroup) rootView);
		
		setHasOptionsMenu(true);
		// A new receiver is registered on every view creation and unregistered when the view is
		// destroyed.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.securedcommunations.UPDATE_MARKER");
    	updateReceiver = new MapUpdateReceiver(this);
    	
    	LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(updateReceiver, filter);
		
		return rootView;
	}


	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(updateReceiver);
		super.onDestroyView();
	}

	@Override
	public void refreshContent() {
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes items left by another screen before the map menu is inflated.
		menu.clear();
		inflater.inflate(R.menu.main_activity_map, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}


	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		// Attaching the listener before the first draw means the initial zoom-11 camera move is
		// also recorded in zoomLevel.
		this.googleMap.setOnCameraChangeListener(createCameraListener());
		updateMap(null);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = false;
		switch (item.getItemId()) {
			case R.id.refresh:
				// The fetching message stays until a later updateMap call hides or replaces it.
				rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.error)).setText(getString(R.string.error_trying_to_fetch_location_data));
				UpdateService.instance.refreshCellData(true);
				processed = true;
				break;
			case R.id.current_location:
				moveToCurrentLocation();
				processed = true;
				break;
				
		}
		// Returning false for other items lets the activity or other fragments handle them.
		return processed;
	}
	
	public GoogleMap.OnCameraChangeListener createCameraListener() {
		return new CameraListener(this);
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
}
