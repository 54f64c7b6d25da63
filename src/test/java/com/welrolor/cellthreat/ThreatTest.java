package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.model.CellRecord;
import com.welrolor.cellthreat.model.CellSnapshot;
import com.welrolor.cellthreat.services.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The threat tab's newest calls and SMS with names, its counts, threat icon, folding lists and privacy link. */
@RunWith(RobolectricTestRunner.class)
public class ThreatTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCallsSmsCountsAndTheLatestThreat() throws Exception {
        Application app = Host.prepare(1001);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            if (i > 0 && i < 6) {
                HostProvider.add("call_log", "number", "555000" + i, "type", 1, "date", now - 60000 * (6 - i), "duration", 3725);
            }
            HostProvider.add("sms", "address", "555100" + i, "date", now - 60000 * (7 - i), "body", "msg " + i);
        }
        HostProvider.add("call_log", "number", "5550009", "type", 2, "date", now, "duration", 59, "name", "Ann");
        HostProvider.add("contacts", "number", "5551006", "display_name", "Bob");
        HistoryStore.save(app, new CellSnapshot("{\"Save Time\":" + now + "}"));
        HistoryStore.save(app, new CellSnapshot("{\"Save Time\":" + now + "}"));
        TowerDetailStore.save(app, new CellRecord());
        MainActivity main = Host.launchMain();
        main.viewPager.setCurrentItem(3, true);
        View view = Host.page(main, 3).getView();
        ViewGroup calls = view.findViewById(R.id.lytThreatsCalls), sms = view.findViewById(R.id.lytThreatsSms);
        assertEquals(5, calls.getChildCount());
        assertEquals("Ann", text(calls.getChildAt(0), R.id.txtName));
        assertEquals("00:00:59", text(calls.getChildAt(0), R.id.txtDuration));
        assertEquals("5550005", text(calls.getChildAt(1), R.id.txtName));
        assertEquals("01:02:05", text(calls.getChildAt(1), R.id.txtDuration));
        assertEquals(5, sms.getChildCount());
        assertEquals("Bob", text(sms.getChildAt(0), R.id.txtName));
        assertEquals("msg 6", text(sms.getChildAt(0), R.id.txtBody));
        assertEquals("5551005", text(sms.getChildAt(1), R.id.txtName));
        String[] counts = {"2", "1", "6", "7"};
        int[] ids = {R.id.txtCellTowerConnected, R.id.txtCellTowerPolled, R.id.txtNoOfPhoneCallMade, R.id.txtNoOfTextMessage};
        for (int i = 0; i < 4; i++) {
            assertEquals(counts[i], text(view, ids[i]));
        }
        WebView ticker = view.findViewById(R.id.ticker);
        assertTrue(shadowOf(ticker).getLastLoadData().data.contains(app.getString(R.string.threat_govern_message)));

        ImageView icon = view.findViewById(R.id.imgThreatLevel);
        UpdateService service = Host.startService();
        Host.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.green_threat);
        Host.setCell(4610);
        service.updateCellInfo();
        Host.idle();
        assertEquals(R.drawable.yellow_threat, shadowOf(icon.getDrawable()).getCreatedFromResId());

        for (int[] arrow : new int[][]{{R.id.imgArrowCall, R.id.lytThreatsCalls}, {R.id.imgArrowText, R.id.lytThreatsSms}}) {
            assertEquals(View.GONE, view.findViewById(arrow[1]).getVisibility());
            view.findViewById(arrow[0]).performClick();
            assertEquals(View.VISIBLE, view.findViewById(arrow[1]).getVisibility());
            view.findViewById(arrow[0]).performClick();
            assertEquals(View.GONE, view.findViewById(arrow[1]).getVisibility());
        }
        view.findViewById(R.id.privacy_protect).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://vendor.example/", page.getDataString());
    }
}
