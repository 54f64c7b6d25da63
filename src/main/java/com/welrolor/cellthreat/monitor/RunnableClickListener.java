/*
 * Adapts a Runnable into a dialog click listener that runs it for any button, ignoring which one
 * was pressed. A null Runnable does nothing.
 */
package com.welrolor.cellthreat.monitor;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
    final Runnable action;

    RunnableClickListener(Runnable r) {
        this.action = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.action != null)
            this.action.run();
    }
}
