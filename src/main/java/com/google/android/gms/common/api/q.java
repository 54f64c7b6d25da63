package com.google.android.gms.common.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.b.lg;
import com.google.android.gms.b.ln;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class q {

   private final Map g;
   private final Map i;
   private final Set p;
   private final Set q;
   private final Context h;
   private final Set b;
   private Account a;
   private int c;
   private t m;
   private k o;
   private int k;
   private android.support.v4.app.FragmentActivity j;
   private int l;
   private Looper n;
   private String e;
   private String f;
   private View d;
   private ln r;


   /**
    * k and l start at -1, meaning unset; b() uses them to choose how the client is built.
    */
   public q(Context context) {
      this.b = new HashSet();
      this.g = new HashMap();
      this.i = new HashMap();
      this.k = -1;
      this.l = -1;
      this.p = new HashSet();
      this.q = new HashSet();
      this.r = new ln();
      this.h = context;
      // Defaults to the main looper and the context's package and class names.
      this.n = context.getMainLooper();
      this.e = context.getPackageName();
      this.f = context.getClass().getName();
      this.o = lg.c;
   }

   /**
    * Builds a new client for id k, registers it with bc and returns it.
    */
   private p c() {
      bc manager = bc.a(this.j);
      ao client = new ao(this.h.getApplicationContext(), this.n, this.a(), this.o, this.i, this.p, this.q, this.k, -1);
      manager.a(this.k, client, this.m);
      return client;
   }

   /**
    * Reuses the client already registered under id l when there is one; otherwise builds one, then
    * registers it again either way.
    */
   private p d() {
      bf manager = bf.a(this.j);
      p client = manager.b(this.l);
      if (client == null) {
         client = new ao(this.h.getApplicationContext(), this.n, this.a(), this.o, this.i, this.p, this.q, -1, this.l);
      }

      manager.a(this.l, client, this.m);
      return client;
   }

   public q a(c api) {
      // Keys the API with a null value; its scopes go into b.
      this.i.put(api, null);
      this.b.addAll(api.c());
      return this;
   }

   public q a(r callbacks) {
      this.p.add(callbacks);
      return this;
   }

   public q a(t listener) {
      this.q.add(listener);
      return this;
   }

   public com.google.android.gms.common.internal.k a() {
      return new com.google.android.gms.common.internal.k(this.a, this.b, this.g, this.c, this.d, this.e, this.f, this.r.a());
   }

   public p b() {
      // Fails with the given message when no API has been added.
      com.google.android.gms.common.internal.au.b(!this.i.isEmpty(), "must call addApi() to add at least one API");
      // k takes precedence over l; when neither is set to 0 or more, a plain client is built with
      // both ids -1.
      return this.k >= 0?this.c():(this.l >= 0?this.d():new ao(this.h, this.n, this.a(), this.o, this.i, this.p, this.q, -1, -1));
   }

}
