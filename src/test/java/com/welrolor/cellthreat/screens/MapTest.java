package com.welrolor.cellthreat.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.welrolor.cellthreat.Host;
import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.monitor.AppContext;
import com.welrolor.cellthreat.monitor.Preferences;
import com.welrolor.cellthreat.services.UpdateService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The map draws the stored towers, the phone, its tower and the line between them, and keeps the user's camera. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void drawsTowersPhoneAndLinkAndKeepsTheCamera() throws Exception {
        Application app = Host.prepare(1001);
        MainActivity activity = Host.launchMain();
        MapFragment map = (MapFragment) Host.page(activity, 1);
        UpdateService service = Host.startService();
        GoogleMap googleMap = map.googleMap;
        Host.waitFor(() -> UpdateService.dbUpdated && googleMap.getPolylines().size() == 1);
        int towers = TowerDetailStore.loadAll(app).size();
        assertEquals(towers + 2, googleMap.getMarkers().size());
        LatLng phone = new LatLng(Host.LATITUDE, Host.LONGITUDE);
        LatLng tower = new LatLng(40.72, -74.01);
        List<String> drawn = new ArrayList<>();
        for (Marker marker : googleMap.getMarkers()) {
            View window = googleMap.getInfoWindowAdapter().getInfoContents(marker);
            drawn.add(marker.getTitle() + " " + marker.getPosition() + " " + ((TextView) window.findViewById(R.id.snippet)).getText());
        }
        assertTrue(drawn.contains("Tower 1001 " + tower + " LAC: 10\nMCC: 310\nLatitude: 40.7200\nLongitude: -74.0100\n"));
        assertEquals(towers, drawn.stream().filter(text -> text.contains(" LAC: ")).count());
        assertTrue(drawn.contains("Current location " + phone + " "));
        assertTrue(drawn.contains("null " + tower + " "));
        assertEquals("[" + phone + ", " + tower + "]", googleMap.getPolylines().get(0).getPoints().toString());
        assertEquals(phone.toString(), googleMap.getCameraPosition().target.toString());
        assertEquals(11, googleMap.getCameraPosition().zoom, 0);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(tower, 15));
        service.updateCellInfo();
        Host.idle();
        assertEquals(tower.toString(), googleMap.getCameraPosition().target.toString());
        activity.viewPager.setCurrentItem(1, true);
        shadowOf(activity).clickMenuItem(R.id.current_location);
        assertEquals(phone.toString(), googleMap.getCameraPosition().target.toString());
        assertEquals(15, googleMap.getCameraPosition().zoom, 0);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        service.updateCellInfo();
        Host.idle();
        TextView error = map.getView().findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.error_location_not_available), error.getText().toString());
    }

    @Test
    public void movesAndLinksOnlyOnceTheMapAndBothEndsAreKnown() throws Exception {
        Application app = Host.prepare(1001);
        AppContext.init(app); // as the splash screen does
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MapFragment map = (MapFragment) Host.page(controller.get(), 1);
        RoboMenuItem currentLocation = new RoboMenuItem(R.id.current_location);
        assertNull(map.googleMap);
        map.onOptionsItemSelected(currentLocation);
        controller.start().resume().visible();
        Host.idle();
        GoogleMap googleMap = map.googleMap;
        map.onOptionsItemSelected(currentLocation);
        Preferences.setCurrentLatitude(app, "40.72");
        Preferences.setCurrentLongitude(app, "-74.01");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.securedcommunations.UPDATE_MARKER"));
        Host.idle();
        assertEquals(1, googleMap.getMarkers().size());
        assertNull(googleMap.getCameraPosition());
        assertEquals(0, googleMap.getPolylines().size());
        Preferences.setLatitude("" + Host.LATITUDE);
        Preferences.setLongitude("" + Host.LONGITUDE);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.securedcommunations.UPDATE_MARKER"));
        Host.idle();
        assertEquals(new LatLng(Host.LATITUDE, Host.LONGITUDE).toString(), googleMap.getCameraPosition().target.toString());
        assertEquals(1, googleMap.getPolylines().size());
    }
}
