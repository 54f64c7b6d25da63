package com.google.android.gms.common.api;

import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Runnable that acts on a failed connection result for the owner, using the id and the result.
 */
class ConnectionFailureRunnable implements Runnable {
   final ClientFragment owner;
   private final int id;
   private final ConnectionResult result;


   public ConnectionFailureRunnable(ClientFragment owner, int id, ConnectionResult result) {
      this.owner = owner;
      this.id = id;
      this.result = result;
   }

   @Override
   public void run() {
      // A result with a resolution is always started first; the error code is checked only when
      // there is none.
      if(this.result.hasResolution()) {
         // Index 0 gives request code (0 + 1 << 16) + 1 = 65537, since + binds before <<; a
         // fragment not found gives -1 and code 1.
         try {
            // The owner's position among its activity's fragments; it decides the request code
            // below.
            int index = this.owner.getActivity().getSupportFragmentManager().getFragments().indexOf(this.owner);
            // the request code carries the fragment's position in its upper 16 bits
            this.result.startResolutionForResult(this.owner.getActivity(), ((index + 1 << 16) + 1));
            return;
         } catch (IntentSender.SendIntentException e) {
            // If the resolution intent cannot be sent, the owner retries the connections instead.
            this.owner.retryConnections();
            return;
         }
      } else if(GooglePlayServicesUtil.isUserRecoverableError(this.result.getErrorCode())) {
         // This shows the Play services error dialog with request code 2, and the owner also
         // serves as the cancel listener.
         GooglePlayServicesUtil.showErrorDialogFragment(this.result.getErrorCode(), this.owner.getActivity(), this.owner, 2, this.owner);
      } else {
         // Neither branch applies, so the id and result are passed back to the owner.
         ClientFragment.reportFailure(this.owner, this.id, this.result);
      }
   }
}
