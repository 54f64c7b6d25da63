// Stand-in for Play services' client builder (obfuscated name as the app calls it): a plain marker.
package com.google.android.gms.common.api;

public class k {
}
