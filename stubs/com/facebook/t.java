// Stand-in for the Facebook SDK's initializer (obfuscated name as the app calls it): does nothing.
package com.facebook;

import android.content.Context;

public final class t {
    private t() {
    }

    public static void a(Context context) {
    }
}
