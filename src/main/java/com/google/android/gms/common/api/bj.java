package com.google.android.gms.common.api;

import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;

/**
 * Runnable that acts on a failed connection result for the owner a, using the id b and the result
 * c.
 */
class bj implements Runnable {
   final bf a;
   private final int b;
   private final ConnectionResult c;


   public bj(bf owner, int id, ConnectionResult result) {
      this.a = owner;
      this.b = id;
      this.c = result;
   }

   @Override
   public void run() {
      if(this.c.a()) {
         try {
            // The owner's position among its activity's fragments; it decides the request code
            // below.
            int index = this.a.getActivity().getSupportFragmentManager().getFragments().indexOf(this.a);
            // the request code carries the fragment's position in its upper 16 bits
            this.c.a(this.a.getActivity(), ((index + 1 << 16) + 1));
            return;
         } catch (IntentSender.SendIntentException e) {
            // If the resolution intent cannot be sent, the owner's a() handles it instead.
            this.a.a();
            return;
         }
      } else if(com.google.android.gms.common.e.b(this.c.c())) {
         com.google.android.gms.common.e.a(this.c.c(), this.a.getActivity(), this.a, 2, this.a);
      } else {
         // Neither branch applies, so the id and result are passed back to bf.
         bf.access$100(this.a, this.b, this.c);
      }
   }
}
