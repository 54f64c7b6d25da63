/*
 * Callback for a tab being selected again while already current.
 */
package com.welrolor.cellthreat.widget;

public interface OnReClickListener {
    void onReClick(int index);
}
