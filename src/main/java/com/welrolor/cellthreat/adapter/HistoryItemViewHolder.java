/*
 * Caches a history row's network text, time text and network image, so HistoryAdapter can refill
 * recycled rows.
 */
package com.welrolor.cellthreat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryItemViewHolder {
    final HistoryAdapter adapter;
    TextView networkText;
    TextView timeText;
    ImageView networkImage;

    HistoryItemViewHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
