// Stand-in for Play services' default client builder holder (obfuscated name as the app calls it).
package com.google.android.gms.b;

import com.google.android.gms.common.api.k;

public final class lg {
    public static final k c = new k();

    private lg() {
    }
}
