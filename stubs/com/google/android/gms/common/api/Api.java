// Stand-in for Play services' API descriptor, with its client, client key and client builder as plain markers.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * An API a client is built with; getScopes() gives the scopes it asks for.
 */
public class Api {
    private final List scopes = new ArrayList();

    public List getScopes() {
        return scopes;
    }

    /** A part of a connected client. */
    public interface Client {
    }

    /** The key a client part is looked up by. */
    public interface ClientKey {
    }

    /** Builds the client part of an API. */
    public static class ClientBuilder {
    }
}
