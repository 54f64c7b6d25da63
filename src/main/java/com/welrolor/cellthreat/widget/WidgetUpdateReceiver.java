/*
 * Receives dashboard broadcasts for one home-screen widget instance, turns the "data" extra into a
 * CellSnapshot, writes its operator name, signal strength and threat icon into that widget's
 * RemoteViews, and pushes them back through the AppWidgetManager. HomeScreenWidget creates one per
 * widget id and keeps the RemoteViews and id in final fields, so every broadcast updates the same
 * views object.
 */
package com.welrolor.cellthreat.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.model.CellSnapshot;

class WidgetUpdateReceiver extends BroadcastReceiver {

    final HomeScreenWidget widget;
    final RemoteViews views;
    final AppWidgetManager manager;
    final int widgetId;

    WidgetUpdateReceiver(HomeScreenWidget widget,
                         RemoteViews views, AppWidgetManager appWidgetManager,
                         int widgetId) {
        this.widget = widget;
        this.views = views;
        this.manager = appWidgetManager;
        this.widgetId = widgetId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String detailString = intent.getStringExtra("data");
        Log.v("Debug", "BroadcastReceiver detailString:  " + detailString);
        CellSnapshot snapshot = new CellSnapshot(detailString);

        views.setTextViewText(R.id.textViewName, snapshot.networkOperatorName);
        views.setTextViewText(R.id.textViewStrength,  snapshot.signalStrength + " db");

        // The level is compared as text, so 1 gives the green icon, 2 the yellow one, and any
        // other value, such as 0 or 3, falls through to red.
        String threatLevel = "" + snapshot.threatLevel;
        if (threatLevel.equals("1")){
            views.setImageViewResource(R.id.imageViewThreat, R.drawable.green_threat);
        }else if (threatLevel.equals("2")){
            views.setImageViewResource(R.id.imageViewThreat, R.drawable.yellow_threat);
        }else{
            views.setImageViewResource(R.id.imageViewThreat, R.drawable.red_threat);
        }

        // The views are changed in place first and only take effect on the home screen once this
        // call sends them for the stored widget id.
        manager.updateAppWidget(widgetId, views);
    }
}
