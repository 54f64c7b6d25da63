/*
 * A TabHost that tells an OnReClickListener when the already current tab is selected again, and
 * switches tabs normally otherwise.
 */
package com.welrolor.cellthreat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class ReClickableTabHost extends TabHost{

    private OnReClickListener listener;

    public ReClickableTabHost(Context context) {
        super(context);
    }

    public ReClickableTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentTab(int index) {
        int current = getCurrentTab();
        // Reselecting the current tab never reaches super, so the tab stays as it is; with no
        // listener set, the call does nothing.
        if (index == current) {
            if (listener != null)
                listener.onReClick(index);
        } else {
            super.setCurrentTab(index);
        }
    }

    public void setOnReClickListener(OnReClickListener listener) {
        this.listener = listener;
    }

}
