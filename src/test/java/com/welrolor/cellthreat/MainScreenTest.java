/*
 * Checks the main screen on a prepared device with an account id stored before each test, so that
 * every launch lands on MainActivity. One test covers the action bar, the service start request,
 * the tab labels, and switching by tab and by pager along with the menu items each shows. Another
 * checks that a destroyed screen leaves no receiver for its three local broadcasts. The last
 * checks over three launches when the ad dialog appears.
 */
package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.monitor.AppContext;
import com.welrolor.cellthreat.services.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's action bar, service start, tabs kept in step with the pager, menus and ad dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(1001);
        // With this account id stored, Host.launch lands on the main screen, which the cast in the
        // first test relies on.
        app.getSharedPreferences("accountId", 0).edit().putString("accountId", "7").commit();
    }

    @Test
    public void tabsFollowThePagerAndShowTheirMenu() {
        MainActivity main = (MainActivity) Host.launch();
        assertTrue(main.getSupportActionBar().isShowing());
        Toolbar bar = main.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertEquals(R.drawable.logo_action_bar, shadowOf(bar.getLogo()).getCreatedFromResId());
        // Only the start request is checked; the service itself is never created in this test.
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        int[] names = {R.string.dashboard, R.string.map, R.string.history, R.string.threat, R.string.settings};
        for (int i = 0; i < 5; i++) {
            View tab = main.tabHost.findViewWithTag("" + i);
            assertEquals(app.getString(names[i]), ((TextView) tab.findViewById(R.id.tv_tab_name)).getText().toString());
        }
        // The delete item is hidden on the dashboard and must become visible once the history tab
        // is selected.
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.delete).isVisible());
        // A bare ACTION_DOWN on the tab tagged "2" is enough to select it; idle then lets the
        // pager follow.
        main.tabHost.findViewWithTag("2").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.idle();
        assertEquals(2, main.tabHost.getCurrentTab());
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.delete).isVisible());
        // Moving the pager must move the tab host too, and page 1, the map page, must offer
        // current_location.
        main.viewPager.setCurrentItem(1, true);
        Host.idle();
        assertEquals(1, main.tabHost.getCurrentTab());
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.current_location));
    }

    @Test
    public void screensLetGoOfTheirReceiversWhenDestroyed() {
        // init is called directly because this activity is built without going through the splash
        // screen.
        AppContext.init(app); // as the splash screen does
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        for (String action : new String[]{"UPDATE_DASHBOARD", "UPDATE_HOURLY_TIMER", "UPDATE_MARKER"}) {
            // sendBroadcast returns false when no receiver matches, so false for each action shows
            // that every receiver was unregistered by destroy.
            assertFalse(action, LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.securedcommunations." + action)));
        }
    }

    @Test
    public void adShowsFromTheSecondLaunchWhileItsPackageIsMissing() {
        // Each Host.launch resets the process state and starts from the splash screen; the first
        // launch must show no dialog.
        Host.launch();
        assertNull(ShadowDialog.getLatestDialog());
        PackageInfo burnit = new PackageInfo();
        burnit.packageName = "com.welrolor.burnit";
        // With this package installed, the second launch shows no dialog; once it is removed, the
        // third launch must show one.
        shadowOf(app.getPackageManager()).installPackage(burnit);
        Host.launch();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app.getPackageManager()).removePackage("com.welrolor.burnit");
        Host.launch();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNotNull(ad.findViewById(R.id.web));
        // The close image must dismiss the dialog; idle runs any posted work before the check.
        ad.findViewById(R.id.img_close).performClick();
        Host.idle();
        assertFalse(ad.isShowing());
    }
}
