// Stand-in for Play services' pending API call: a plain marker.
package com.google.android.gms.common.api;

/**
 * A call handed to a client; the stand-in client returns it unchanged.
 */
public class ApiCall {
}
