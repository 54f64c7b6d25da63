// Stand-in for Play services' sign-in options: a plain holder, with its builder.
package com.google.android.gms.signin;

public final class SignInOptions {

    public static final class Builder {

        /** The built options. */
        public SignInOptions build() {
            return new SignInOptions();
        }
    }
}
