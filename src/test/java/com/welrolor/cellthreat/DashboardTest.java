/*
 * Drives the dashboard page through one long scenario: a device prepared on cell 1001, the main
 * screen, and the service created through Host.startService. It waits for the service's first
 * snapshot to reach the list and compares the labels with the latest saved snapshot. It then runs
 * more updates, moves to cell 1002 and refreshes, checking the list size, order and threat icon.
 * Finally, taps open the detail dialog and the threat tab, and a missing cell location must show
 * the SIM error.
 */
package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.activity.NetworkDialogActivity;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.model.CellSnapshot;
import com.welrolor.cellthreat.model.TowerSpec;
import com.welrolor.cellthreat.services.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard fed by the service, its threat list, refresh, taps and errors, and the network detail dialog. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void showsTheServicesSnapshotsAndOpensTheirDetail() throws Exception {
        Application app = Host.prepare(1001);
        MainActivity main = Host.launchMain();
        UpdateService service = Host.startService();
        View view = Host.page(main, 0).getView();
        ListView list = view.findViewById(R.id.listView);
        ImageView threat = view.findViewById(R.id.threatLevel);
        // The list fills from a background answer, so waitFor keeps idling the main looper, for up
        // to ten seconds, until at least one item arrives.
        Host.waitFor(() -> list.getAdapter().getCount() >= 1);
        CellSnapshot latest = HistoryStore.loadLatest(app);
        assertEquals("TestNet", ((TextView) view.findViewById(R.id.txtNetworkName)).getText().toString());
        assertEquals(latest.networkType, ((TextView) view.findViewById(R.id.txtNetworkTypeVal)).getText().toString());
        assertEquals(latest.accuracy + "", ((TextView) view.findViewById(R.id.txtAccuracyVal)).getText().toString());
        assertEquals(R.drawable.green_threat, shadowOf(threat.getDrawable()).getCreatedFromResId());
        // These eleven updates plus the first one give more snapshots than the list shows; the
        // later assertion expects it to hold ten.
        for (int i = 0; i < 11; i++) {
            service.updateCellInfo();
        }
        // The cell changes only after those updates, so the refresh below is the first update made
        // on cell 1002.
        Host.setCell(1002);
        int saved = HistoryStore.count(app);
        shadowOf(main).clickMenuItem(R.id.refresh);
        // The error view turning GONE is taken as the sign that the refresh has completed.
        Host.waitFor(() -> view.findViewById(R.id.error).getVisibility() == View.GONE);
        assertTrue(HistoryStore.count(app) > saved);
        assertEquals(10, list.getAdapter().getCount());
        // Item 0 is expected to have accuracy 2 and item 1 accuracy 1, with the threat icon now
        // yellow instead of green.
        assertEquals(2, ((TowerSpec) list.getAdapter().getItem(0)).accuracy);
        assertEquals(1, ((TowerSpec) list.getAdapter().getItem(1)).accuracy);
        assertEquals(R.drawable.yellow_threat, shadowOf(threat.getDrawable()).getCreatedFromResId());

        view.findViewById(R.id.txtNetworkName).performClick();
        NetworkDialogActivity dialog = (NetworkDialogActivity) Host.follow();
        CellSnapshot shown = (CellSnapshot) dialog.getIntent().getSerializableExtra("data");
        // fields and ids are parallel arrays: fields[i] is the text expected in view ids[i], for
        // example shown.cellId in txtCellId.
        String[] fields = {shown.networkOperatorName, shown.networkType, shown.cellId, shown.locationAreaCode, shown.mcc,
                shown.signalStrength + "", shown.latitude, shown.longitude, shown.accuracy + "", shown.timeText, shown.dateText};
        int[] ids = {R.id.txtHeading, R.id.txtNetworkType, R.id.txtCellId, R.id.txtLac, R.id.txtMcc, R.id.txtSignalStrength,
                R.id.txtLatitude, R.id.txtLongitude, R.id.txtAccuracy, R.id.txtSaveTime, R.id.txtSaveDate};
        assertEquals("1002", shown.cellId);
        assertEquals("40.7000", shown.latitude);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(fields[i], ((TextView) dialog.findViewById(ids[i])).getText().toString());
        }
        ViewGroup root = (ViewGroup) dialog.findViewById(R.id.txtHeading).getParent();
        // The close control is reached as the last child of the heading's parent, with no id used.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertTrue(dialog.isFinishing());

        threat.performClick();
        // Tapping the threat icon must switch the tab host to tab index 3.
        assertEquals(3, main.tabHost.getCurrentTab());
        // A null cell location makes the next update find no cell, and the error text must then be
        // the SIM not available string.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCellLocation(null);
        service.updateCellInfo();
        // Running the posted main-thread work updates the error view before it is checked.
        Host.idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.error).getVisibility());
        assertEquals(app.getString(R.string.error_sim_not_available), ((TextView) view.findViewById(R.id.error)).getText().toString());
    }
}
