// Stand-in for the support library's LruCache (obfuscated name f): hands on to android.util.LruCache.
package android.support.v4.f;

import android.util.LruCache;

public class f<K, V> extends LruCache<K, V> {

    public f(int maxSize) {
        super(maxSize);
    }
}
