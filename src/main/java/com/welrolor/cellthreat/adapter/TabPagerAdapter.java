package com.welrolor.cellthreat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.support.v4.app.u;

import com.welrolor.cellthreat.screens.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; the list order sets the page order.
 */
public class TabPagerAdapter extends ad {
    private List fragments;

    public TabPagerAdapter(u fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Any BaseFragment is refreshed every time the pager asks for this page.
        if (fragments.get(position) instanceof BaseFragment) {
            ((BaseFragment) fragments.get(position)).refreshContent();
        }
        return (Fragment) fragments.get(position);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }
}
