// Stand-in for the support library's ViewPager page change listener (obfuscated name dg).
package android.support.v4.view;

public interface dg {

    /** The page at position was selected. */
    void a(int position);

    /** The pager scrolled. */
    void a(int position, float offset, int offsetPixels);

    /** The scroll state changed. */
    void b(int state);
}
