// Stand-in for Play services' precondition checks (obfuscated name as the app calls it).
package com.google.android.gms.common.internal;

public final class au {
    private au() {
    }

    /** Throws IllegalStateException with the message when the state is false. */
    public static void b(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
