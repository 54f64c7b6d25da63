package com.welrolor.cellthreat.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.model.CellSnapshot;

/**
 * Holds the views, manager and id of one widget instance. Each dashboard broadcast redraws only
 * that instance.
 */
class WidgetUpdateReceiver extends BroadcastReceiver {

    final HomeScreenWidget widget;
    final RemoteViews views;
    final AppWidgetManager manager;
    final int widgetId;

    WidgetUpdateReceiver(HomeScreenWidget paramHomeScreenWidget,
                         RemoteViews paramRemoteViews, AppWidgetManager appWidgetManager,
                         int widgetId) {
        this.widget = paramHomeScreenWidget;
        this.views = paramRemoteViews;
        this.manager = appWidgetManager;
        this.widgetId = widgetId;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        // The "data" extra is passed to CellSnapshot as is, and the name, signal strength and
        // threat level shown come from the parsed snapshot.
        String detailString = paramIntent.getStringExtra("data");
        Log.v("Debug", "BroadcastReceiver detailString:  " + detailString);
        CellSnapshot localCellSnapshot = new CellSnapshot(detailString);

        views.setTextViewText(R.id.textViewName, localCellSnapshot.networkOperatorName);
        views.setTextViewText(R.id.textViewStrength,  localCellSnapshot.signalStrength + " db");

        // Threat level 1 maps to green and 2 maps to yellow. Any other value, including 0 or a
        // negative one, shows red.
        String str = "" + localCellSnapshot.threatLevel;
        if (str.equals("1")){
            views.setImageViewResource(R.id.imageViewThreat, R.drawable.green_threat);
        }else if (str.equals("2")){
            views.setImageViewResource(R.id.imageViewThreat, R.drawable.yellow_threat);
        }else{
            views.setImageViewResource(R.id.imageViewThreat, R.drawable.red_threat);
        }

        // The RemoteViews object is reused between broadcasts, so earlier settings stay until this
        // call overwrites them.
        manager.updateAppWidget(widgetId, views);
    }
}
