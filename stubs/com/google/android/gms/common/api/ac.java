// Stand-in for Play services' pending API call (obfuscated name as the app calls it): a plain marker.
package com.google.android.gms.common.api;

/**
 * A call handed to a client; the stand-in client returns it unchanged.
 */
public class ac {
}
