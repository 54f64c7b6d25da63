/*
 * Caches a history header's text view, so HistoryAdapter can reuse recycled header views.
 */
package com.welrolor.cellthreat.adapter;

import android.widget.TextView;

class HistoryHeaderViewHolder {
    final HistoryAdapter adapter;
    TextView headerText;

    HistoryHeaderViewHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
