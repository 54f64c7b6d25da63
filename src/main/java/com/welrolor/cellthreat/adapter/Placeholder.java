/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welrolor.cellthreat.adapter;

class Placeholder {
}
