package com.welrolor.cellthreat.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.widget.RemoteViews;

import com.welrolor.cellthreat.R;

public class HomeScreenWidget extends AppWidgetProvider {

    /** The receiver registered for each widget id, replaced on each update. */
    private static final SparseArray<WidgetUpdateReceiver> receivers = new SparseArray<WidgetUpdateReceiver>();

    public HomeScreenWidget() {
        super();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Each widget instance gets its own RemoteViews and receiver, which replaces the one an
        // earlier update registered for it, so a dashboard broadcast updates every placed widget
        // separately. Until the first broadcast arrives, the widget shows the bare layout.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            IntentFilter filter = new IntentFilter();

            filter.addAction("com.securedcommunations.UPDATE_DASHBOARD");
            WidgetUpdateReceiver receiver
                    = new WidgetUpdateReceiver(this, remoteViews, appWidgetManager, appWidgetId);

            // Registration is in-process only, so only broadcasts sent through
            // LocalBroadcastManager inside this app reach the widget.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receivers.get(appWidgetId));
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            receivers.put(appWidgetId, receiver);

        }
    }

}
