package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolor.cellthreat.widget.HomeScreenWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The placed widget shows each dashboard broadcast's operator, signal and threat icon. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void showsEachDashboardBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(HomeScreenWidget.class, R.layout.widget_layout);
        String[] levels = {"1", "\"2\"", "3", null};
        int[] icons = {R.drawable.green_threat, R.drawable.yellow_threat, R.drawable.red_threat, R.drawable.red_threat};
        for (int i = 0; i < levels.length; i++) {
            Intent intent = new Intent("com.securedcommunations.UPDATE_DASHBOARD");
            intent.putExtra(levels[i] == null ? "error" : "data", levels[i] == null ? "No SIM"
                    : "{\"Network Operator Name\":\"Net" + i + "\",\"Signal Strength\":-7" + i + ",\"Threat Level\":" + levels[i] + "}");
            LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
            Host.idle();
            View view = shadowOf(manager).getViewFor(id);
            String name = levels[i] == null ? "" : "Net" + i;
            assertEquals(name, ((TextView) view.findViewById(R.id.textViewName)).getText().toString());
            assertEquals(levels[i] == null ? "0 db" : "-7" + i + " db", ((TextView) view.findViewById(R.id.textViewStrength)).getText().toString());
            ImageView icon = view.findViewById(R.id.imageViewThreat);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
