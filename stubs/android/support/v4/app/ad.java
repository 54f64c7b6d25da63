// Stand-in for the support library's fragment pager adapter (obfuscated name ad): the pages a ViewPager shows.
package android.support.v4.app;

public abstract class ad {

    /** The manager the pager adds the pages through. */
    public final u fm;

    public ad(u fm) {
        this.fm = fm;
    }

    /** The fragment for the page at position. */
    public abstract Fragment a(int position);

    /** The number of pages. */
    public abstract int b();
}
