package com.welrolor.cellthreat.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolor.cellthreat.Host;
import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.model.CellRecord;
import com.welrolor.cellthreat.monitor.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service downloads the near towers, rates the serving cell and reports results and errors to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {
    Application app;
    View dashboard;

    UpdateService start(int cellId, boolean located) throws Exception {
        app = Host.prepare(cellId);
        if (!located) {
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        }
        dashboard = Host.page(Host.launchMain(), 0).getView();
        return Host.startService();
    }

    @Test
    public void ratesCellsUploadsUnknownOnesAndClearsHourly() throws Exception {
        UpdateService service = start(1001, true);
        Host.waitFor(() -> HistoryStore.loadLatest(app) != null);
        assertEquals("1001", HistoryStore.loadLatest(app).cellId);
        assertEquals(1, HistoryStore.loadLatest(app).threatLevel);
        assertNotNull(TowerDetailStore.findByCellId(app, "1002"));
        assertNull(TowerDetailStore.findByCellId(app, "2001"));
        Host.setCell(1002);
        service.updateCellInfo();
        assertEquals(2, HistoryStore.loadLatest(app).threatLevel);
        Host.setCell(9501);
        service.updateCellInfo();
        assertEquals(3, HistoryStore.loadLatest(app).threatLevel);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertFalse(TowerDetailStore.findByCellId(app, "9501").getDetail().contains("pkCellTowers"));
        Host.waitFor(() -> !UpdateService.updateInProgress);
        service.refreshCellData(true);
        Host.waitFor(() -> {
            CellRecord tower = TowerDetailStore.findByCellId(app, "9501");
            return tower != null && tower.getDetail().contains("pkCellTowers");
        });
        ListView list = dashboard.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 0);
        service.resetHourlyCount();
        Host.idle();
        assertEquals(0, list.getCount());
    }

    @Test
    public void keepsCheckingWhenStartedAgain() throws Exception {
        UpdateService service = start(1001, true);
        Host.waitFor(() -> HistoryStore.loadLatest(app) != null);
        Preferences.setInterval(1);
        int saved = HistoryStore.count(app);
        service.onStartCommand(new Intent(app, UpdateService.class), 0, 2);
        Host.waitFor(() -> HistoryStore.count(app) >= saved + 3);
        service.onDestroy();
    }

    @Test
    public void errorsShowOnTheDashboard() throws Exception {
        UpdateService service = start(1001, false);
        TextView error = dashboard.findViewById(R.id.error);
        Host.waitFor(() -> error.getText().toString().equals(app.getString(R.string.error_location_not_available)));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        service.updateCellInfo();
        Host.idle();
        assertEquals(app.getString(R.string.error_db_not_updated), error.getText().toString());
        shadowOf(app.getSystemService(TelephonyManager.class)).setCellLocation(null);
        service.updateCellInfo();
        Host.idle();
        assertEquals(app.getString(R.string.error_sim_not_available), error.getText().toString());
    }
}
