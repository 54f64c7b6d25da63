// Stand-in for Play services' client settings: a plain holder.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.signin.SignInOptions;

import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    /**
     * Drops every argument; the real settings keep them.
     */
    public ClientSettings(Account account, Set scopes, Map apiScopes, int gravity, View view, String packageName,
             String className, SignInOptions options) {
    }
}
