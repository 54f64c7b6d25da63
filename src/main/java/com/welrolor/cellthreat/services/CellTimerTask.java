/*
 * Timer task whose every tick makes the service run a refresh that fetches towers only when the
 * device has moved.
 */
package com.welrolor.cellthreat.services;

import java.util.TimerTask;

class CellTimerTask extends TimerTask {

    final UpdateService service;

    CellTimerTask(UpdateService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        service.refreshCellData(false);
        return;
    }
}
