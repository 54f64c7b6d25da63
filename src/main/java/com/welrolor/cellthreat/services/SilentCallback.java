/*
 * Request callback that ignores every outcome, so tower uploads neither report errors nor change
 * service state.
 */
package com.welrolor.cellthreat.services;

import com.welrolor.cellthreat.network.api.ErrorCallback;

class SilentCallback implements ErrorCallback {

  final UpdateService context;

  SilentCallback(UpdateService context)
  {
      this.context = context;
  }

  @Override
  public void onError(Exception e)
  {
      return;
  }

}
