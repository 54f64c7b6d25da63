/*
 * Tab content factory for the main activity's tab host; every tag maps to the same realtabcontent
 * view, so no tab carries content of its own.
 */
package com.welrolor.cellthreat.activity;

import android.view.View;
import android.widget.TabHost;

import com.welrolor.cellthreat.R;

class MainTabContentFactory implements TabHost.TabContentFactory {

    final MainActivity activity;

    MainTabContentFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return activity.findViewById(R.id.realtabcontent);
    }
}
