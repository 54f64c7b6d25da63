/*
 * Serves a fixed fragment list from the caller to a ViewPager, one page per list element. getItem
 * calls refreshContent on BaseFragment entries and then returns the same instance that the list
 * holds.
 */
package com.welrolor.cellthreat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrolor.cellthreat.screens.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public TabPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
        // so the refresh runs on creation and not on every page change.
        if (fragments.get(position) instanceof BaseFragment) {
            ((BaseFragment) fragments.get(position)).refreshContent();
        }
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
