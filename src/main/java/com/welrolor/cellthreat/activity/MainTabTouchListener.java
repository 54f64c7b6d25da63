/*
 * Touch listener for tab views that turns the touched view's tag into a page index and scrolls the
 * main activity's view pager to that page with animation.
 */
package com.welrolor.cellthreat.activity;

import android.view.MotionEvent;
import android.view.View;

class MainTabTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    MainTabTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String tag = (String) v.getTag();
        // The tag must be a numeric string, such as "2", which selects page 2; a null or
        // non-numeric tag makes parseInt throw.
        int id = Integer.parseInt(tag);
        activity.viewPager.setCurrentItem(id, true);

        // Returning false leaves the event unconsumed, so the tab's own touch and click handling
        // still runs.
        return false;
    }

}
