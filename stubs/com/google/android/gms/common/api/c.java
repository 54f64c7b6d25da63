// Stand-in for Play services' API descriptor (obfuscated name as the app calls it).
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * An API a client is built with; c() gives the scopes it asks for.
 */
public class c {
    private final List scopes = new ArrayList();

    public List c() {
        return scopes;
    }
}
