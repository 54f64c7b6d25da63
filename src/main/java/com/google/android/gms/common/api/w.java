/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.google.android.gms.common.api;

public interface w {
}
