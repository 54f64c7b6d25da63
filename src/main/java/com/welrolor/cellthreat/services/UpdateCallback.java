/*
 * Finishes a tower download started by the service. A null exception means success: the fetched
 * towers replace the stored set, dbUpdated is set and the current cell is checked again. Any other
 * exception is broadcast and logged. In both cases updateInProgress is cleared so the next refresh
 * can start.
 */
package com.welrolor.cellthreat.services;

import com.welrolor.cellthreat.monitor.Logger;
import com.welrolor.cellthreat.network.api.ErrorCallback;
import com.welrolor.cellthreat.network.request.GetTowersRequest;

class UpdateCallback implements ErrorCallback {

    final UpdateService service;
    final GetTowersRequest request;

    UpdateCallback(UpdateService service, GetTowersRequest request)
    {
        this.service = service;
        this.request = request;
    }

    @Override
    public void onError(Exception e)
    {
        if (e == null) {
            service.dbUpdated = true;
            service.storeCells(request);
            service.updateCellInfo();
        }
        else {
            service.broadcastError(e.getMessage());
            service.broadcastDashboard(e.getMessage(), null);
            Logger.logError(service.TAG, e);
        }
        service.updateInProgress = false;
        return;
    }
}
