/*
 * Declares the contract of a client for Play services APIs, plus a Builder that collects APIs,
 * scopes and listeners and then creates a GoogleApiClientImpl. The Builder's constructor takes the
 * looper, package name and class name from the given Context. Each addApi call adds that API's
 * scopes to one shared set, which buildClientSettings wraps with the account, popup settings and
 * sign-in options. build() requires at least one API, then picks one of three paths by the two
 * ids: an auto-managed client registered with AutoManageHelper, a client kept in a ClientFragment
 * under clientId, or a plain client.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.SignIn;
import com.google.android.gms.signin.SignInOptions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A client of Play services' APIs; the app builds one with the Builder and connects it.
 */
public interface GoogleApiClient {
   ApiCall enqueue(ApiCall call);

   Api.Client getClient(Api.ClientKey key);

   Looper getLooper();

   void registerConnectionCallbacks(ConnectionCallbacks callbacks);

   void registerConnectionFailedListener(OnConnectionFailedListener listener);

   void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

   void connect();

   void unregisterConnectionCallbacks(ConnectionCallbacks callbacks);

   void unregisterConnectionFailedListener(OnConnectionFailedListener listener);

   void disconnect();

   boolean isConnected();

   boolean isConnecting();

   /**
    * Every add method returns this same Builder, so calls chain, and build() reads all collected
    * state at the moment it is called.
    */
   final class Builder {

      private final Map apiScopes;
      /**
       * Keyed by Api; build() refuses to run while this map is empty.
       */
      private final Map apis;
      private final Set connectionCallbacks;
      private final Set connectionFailedListeners;
      private final Context context;
      /**
       * Holds the union of the scopes of every added API, so a scope shared by two APIs is kept
       * once.
       */
      private final Set scopes;
      private Account account;
      private int gravityForPopups;
      /**
       * Passed to both register calls, on the auto-managed path and on the clientId path.
       */
      private OnConnectionFailedListener autoManageListener;
      private Api.ClientBuilder clientBuilder;
      private int autoManageId;
      private android.support.v4.app.FragmentActivity activity;
      private int clientId;
      private Looper looper;
      private String packageName;
      private String className;
      private View viewForPopups;
      private SignInOptions.Builder signInOptionsBuilder;


      /**
       * autoManageId and clientId start at -1, meaning unset; build() uses them to choose how the client
       * is built.
       */
      public Builder(Context context) {
         this.scopes = new HashSet();
         this.apiScopes = new HashMap();
         this.apis = new HashMap();
         this.autoManageId = -1;
         this.clientId = -1;
         this.connectionCallbacks = new HashSet();
         this.connectionFailedListeners = new HashSet();
         this.signInOptionsBuilder = new SignInOptions.Builder();
         this.context = context;
         // By default the client works on the context's main looper.
         this.looper = context.getMainLooper();
         this.packageName = context.getPackageName();
         this.className = context.getClass().getName();
         // The same client builder is handed to every GoogleApiClientImpl created below.
         this.clientBuilder = SignIn.CLIENT_BUILDER;
      }

      /**
       * Builds a new client for autoManageId, registers it with AutoManageHelper and returns it.
       */
      private GoogleApiClient buildAutoManaged() {
         AutoManageHelper manager = AutoManageHelper.forActivity(this.activity);
         // Built with the application context, and -1 fills the clientId slot because this path is
         // keyed only by autoManageId.
         GoogleApiClientImpl client = new GoogleApiClientImpl(this.context.getApplicationContext(), this.looper, this.buildClientSettings(), this.clientBuilder, this.apis, this.connectionCallbacks, this.connectionFailedListeners, this.autoManageId, -1);
         manager.register(this.autoManageId, client, this.autoManageListener);
         return client;
      }

      /**
       * Reuses the client already registered under clientId when there is one; otherwise builds one, then
       * registers it again either way.
       */
      private GoogleApiClient buildForClientId() {
         ClientFragment manager = ClientFragment.forActivity(this.activity);
         // A non-null result means a client was kept earlier under this id, and it is reused with
         // the settings it was built with.
         GoogleApiClient client = manager.getClient(this.clientId);
         if (client == null) {
            // Here -1 fills the autoManageId slot, the mirror of buildAutoManaged.
            client = new GoogleApiClientImpl(this.context.getApplicationContext(), this.looper, this.buildClientSettings(), this.clientBuilder, this.apis, this.connectionCallbacks, this.connectionFailedListeners, -1, this.clientId);
         }

         // Runs for a reused client too, so the current autoManageListener is attached to it
         // again.
         manager.register(this.clientId, client, this.autoManageListener);
         return client;
      }

      public Builder addApi(Api api) {
         // Keys the API with a null value; its scopes go into scopes.
         this.apis.put(api, null);
         this.scopes.addAll(api.getScopes());
         return this;
      }

      public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
         this.connectionCallbacks.add(callbacks);
         return this;
      }

      public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
         this.connectionFailedListeners.add(listener);
         return this;
      }

      public ClientSettings buildClientSettings() {
         return new ClientSettings(this.account, this.scopes, this.apiScopes, this.gravityForPopups, this.viewForPopups, this.packageName, this.className, this.signInOptionsBuilder.build());
      }

      /**
       * Only the plain path passes the Builder's own context; the two managed paths pass the
       * application context. Example: autoManageId -1 and clientId 2 take buildForClientId.
       */
      public GoogleApiClient build() {
         // Fails with the given message before any client or settings are created.
         Preconditions.checkState(!this.apis.isEmpty(), "must call addApi() to add at least one API");
         // autoManageId takes precedence over clientId; when neither is set to 0 or more, a plain client
         // is built with both ids -1.
         return this.autoManageId >= 0?this.buildAutoManaged():(this.clientId >= 0?this.buildForClientId():new GoogleApiClientImpl(this.context, this.looper, this.buildClientSettings(), this.clientBuilder, this.apis, this.connectionCallbacks, this.connectionFailedListeners, -1, -1));
      }

   }
}
