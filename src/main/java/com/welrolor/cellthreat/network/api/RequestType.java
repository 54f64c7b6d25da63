/*
 * Selects whether RequestManager sends a JsonObjectRequest or a JsonArrayRequest.
 */
package com.welrolor.cellthreat.network.api;

public enum RequestType {
    JSON_OBJECT_REQUEST, JSON_ARRAY_REQUEST
}
