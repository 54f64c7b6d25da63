// Stand-in for Play services' sign-in API: holds the default client builder.
package com.google.android.gms.signin;

import com.google.android.gms.common.api.Api;

public final class SignIn {
    public static final Api.ClientBuilder CLIENT_BUILDER = new Api.ClientBuilder();

    private SignIn() {
    }
}
