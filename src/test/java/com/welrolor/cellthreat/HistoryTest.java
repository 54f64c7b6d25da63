/*
 * Tests the history tab on snapshots built from small JSON strings. Two snapshots saved two days
 * apart must list newest first, with their own icons and separate date headers, and a click must
 * open the detail dialog carrying the snapshot. Delete empties both the list and the store. After
 * that, 501 saves check that a refresh shows only 500 entries, and that paging away and back
 * reloads a newly saved one.
 */
package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.activity.NetworkDialogActivity;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.model.CellSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The history tab lists saved snapshots newest first under date headers, opens, deletes and reloads them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * The JSON holds only CellID, Threat Level and Save Time; the snapshot built from it is stored
     * through HistoryStore.
     */
    static void save(Application app, String cellId, int level, long time) {
        HistoryStore.save(app, new CellSnapshot("{\"CellID\":\"" + cellId + "\",\"Threat Level\":" + level + ",\"Save Time\":" + time + "}"));
    }

    static CellSnapshot item(StickyListHeadersListView list, int position) {
        return (CellSnapshot) list.getAdapter().getItem(position);
    }

    @Test
    public void listsOpensDeletesAndReloadsTheHistory() throws Exception {
        Application app = Host.prepare(1001);
        long now = System.currentTimeMillis();
        // 172800000 ms is two days, so the two snapshots fall on different dates and must get
        // distinct header ids.
        save(app, "1", 1, now - 172800000L);
        save(app, "2", 3, now);
        assertEquals("2", HistoryStore.loadLatest(app).cellId);
        MainActivity main = Host.launchMain();
        main.viewPager.setCurrentItem(2, true);
        StickyListHeadersListView list = Host.page(main, 2).getView().findViewById(R.id.list);
        StickyListHeadersAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("2", item(list, 0).cellId);
        // Icons are given in list order: item 0 is cell "2" with level 3 (yellow), item 1 is cell
        // "1" with level 1 (green).
        int[] icons = {R.drawable.history_yellow, R.drawable.history_green};
        for (int i = 0; i < 2; i++) {
            ImageView icon = adapter.getView(i, null, list).findViewById(R.id.imgNetwork);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            TextView header = adapter.getHeaderView(i, null, list).findViewById(R.id.textView);
            assertEquals(item(list, i).dateText, header.getText().toString());
        }
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));

        // Position 0 is the top row, the newest snapshot, so the opened intent must carry cell
        // "2".
        list.getWrappedList().performItemClick(null, 0, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NetworkDialogActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", ((CellSnapshot) opened.getSerializableExtra("data")).cellId);

        shadowOf(main).clickMenuItem(R.id.delete);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, HistoryStore.count(app));
        // The loop runs from 0 to 500 inclusive, which is 501 saves; after the refresh the list
        // holds 500, with the last saved, "500", first.
        for (int i = 0; i <= 500; i++) {
            save(app, "" + i, 1, now);
        }
        shadowOf(main).clickMenuItem(R.id.refresh);
        assertEquals(500, list.getAdapter().getCount());
        assertEquals("500", item(list, 0).cellId);
        // No refresh is clicked here: switching to page 0 and back to page 2 must be enough for
        // the list to pick up "new".
        save(app, "new", 1, now);
        main.viewPager.setCurrentItem(0, true);
        main.viewPager.setCurrentItem(2, true);
        assertEquals("new", item(list, 0).cellId);
    }
}
