/*
 * Timer task whose every tick makes the service zero its cell-change count and broadcast the
 * hourly reset.
 */
package com.welrolor.cellthreat.services;

import java.util.TimerTask;

class HourlyTimerTask extends TimerTask {

    final UpdateService service;

    HourlyTimerTask(UpdateService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        service.resetHourlyCount();
        return;
    }
}
