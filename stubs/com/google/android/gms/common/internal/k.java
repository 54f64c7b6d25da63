// Stand-in for Play services' client settings (obfuscated name as the app calls it): a plain holder.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.b.ln;

import java.util.Map;
import java.util.Set;

public final class k {
    public k(Account account, Set scopes, Map apiScopes, int gravity, View view, String packageName,
             String className, ln options) {
    }
}
