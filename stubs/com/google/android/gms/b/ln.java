// Stand-in for Play services' sign-in options builder (obfuscated name as the app calls it): a plain holder.
package com.google.android.gms.b;

public final class ln {
    public ln() {
    }

    /** The built options. */
    public ln a() {
        return this;
    }
}
