package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrolor.cellthreat.activity.AboutActivity;
import com.welrolor.cellthreat.activity.FrequencyDialogActivity;
import com.welrolor.cellthreat.activity.LoginActivity;
import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.activity.WebActivity;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.monitor.Preferences;
import com.welrolor.cellthreat.services.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab's check frequency, about, web pages and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void frequencyPagesAndLogout() throws Exception {
        Application app = Host.prepare(1001);
        MainActivity main = Host.launchMain();
        Host.startService();
        Host.waitFor(() -> TowerDetailStore.count(app) > 0 && HistoryStore.count(app) > 0 && !UpdateService.updateInProgress);
        main.viewPager.setCurrentItem(4, true);
        View view = Host.page(main, 4).getView();

        view.findViewById(R.id.relFrequency).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(1, request.requestCode & 0xffff); // the low 16 bits; the support library keeps the fragment above them
        FrequencyDialogActivity dialog = (FrequencyDialogActivity) Host.follow();
        dialog.findViewById(R.id.radio5).performClick();
        ViewGroup root = (ViewGroup) dialog.findViewById(R.id.radioGroup).getParent();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(300, Preferences.getInterval(app));
        assertEquals(300, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
        int saved = HistoryStore.count(app);
        shadowOf(main).receiveResult(request.intent, 300, null);
        assertEquals("Check in every 5 minutes", ((TextView) view.findViewById(R.id.txtFrequency)).getText().toString());
        Host.waitFor(() -> HistoryStore.count(app) > saved);

        view.findViewById(R.id.about).performClick();
        AboutActivity about = (AboutActivity) Host.follow();
        about.findViewById(R.id.website).performClick();
        assertEquals("http://company.example/", shadowOf(app).getNextStartedActivity().getDataString());
        String[] urls = {"https://vendor.example/contactus.asp", "http://vendor.example/privacy.asp", "http://vendor.example/faqs.asp"};
        int[] ids = {R.id.contact, R.id.terms, R.id.help};
        for (int i = 0; i < 3; i++) {
            view.findViewById(ids[i]).performClick();
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
        }

        view.findViewById(R.id.logout).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_logout), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(0, TowerDetailStore.count(app));
        assertEquals(0, HistoryStore.count(app));
        assertEquals("", Preferences.getAccountId());
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class, Host.follow().getClass());
        assertTrue(main.isFinishing());
    }
}
