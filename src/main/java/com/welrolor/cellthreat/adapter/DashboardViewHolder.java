/*
 * Caches a dashboard row's three text views and image, so DashboardAdapter can refill a recycled
 * row without finding them again.
 */
package com.welrolor.cellthreat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DashboardViewHolder {
    final DashboardAdapter adapter;
    TextView timeText;
    TextView dateText;
    TextView descriptionText;
    ImageView threatImage;

    DashboardViewHolder(DashboardAdapter adapter) {
        this.adapter = adapter;
    }
}
