// Stand-in for the support library's ViewPager: a FrameLayout that adds every page's fragment through android.app.FragmentManager and shows one page at a time.
package android.support.v4.view;

import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private Fragment[] pages = new Fragment[0];
    private int current;
    private dg listener;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every page stays alive anyway, so the limit changes nothing. */
    public void setOffscreenPageLimit(int limit) {
    }

    /**
     * Asks the adapter for each page once and adds them all to this view; only the current page
     * is menu-visible.
     */
    public void setAdapter(ad adapter) {
        pages = new Fragment[adapter.b()];
        FragmentTransaction transaction = adapter.fm.manager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            pages[i] = adapter.a(i);
            pages[i].f(i == current);
            transaction.add(getId(), pages[i]);
        }
        transaction.commitNow();
    }

    public void setOnPageChangeListener(dg listener) {
        this.listener = listener;
    }

    /** Shows the page at item and tells the listener, unless it is already shown. */
    public void a(int item, boolean smoothScroll) {
        if (item == current) {
            return;
        }
        pages[current].f(false);
        current = item;
        showCurrent();
        pages[item].f(true);
        if (listener != null) {
            listener.a(item);
        }
    }

    /** Page views arrive later, from the fragment manager. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < pages.length; i++) {
            View view = pages[i].getView();
            if (view != null) {
                view.setVisibility(i == current ? VISIBLE : GONE);
            }
        }
    }
}
