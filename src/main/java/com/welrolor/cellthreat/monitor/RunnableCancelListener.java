/*
 * Adapts a Runnable into a dialog cancel listener that runs it when the dialog is cancelled. A
 * null Runnable makes cancelling do nothing.
 */
package com.welrolor.cellthreat.monitor;

import android.content.DialogInterface;

final class RunnableCancelListener implements DialogInterface.OnCancelListener {
    final Runnable action;

    RunnableCancelListener(Runnable r) {
        super();
        this.action = r;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(this.action != null)
            this.action.run();
    }
}
