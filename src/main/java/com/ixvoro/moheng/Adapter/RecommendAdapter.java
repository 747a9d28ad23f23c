/*
 * A FragmentPagerAdapter that hands out the listed fragments by position and reports the list's
 * size as the page count. Titles are looked up by checking which of three base fragment types the
 * page extends, so the list's order decides the tab order.
 */
package com.ixvoro.moheng.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.View.NikoBaseFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments; each page title is the fragment's getFragmentTitle().
 */
public class RecommendAdapter extends FragmentPagerAdapter {
    /**
     * Kept as the caller's own list, not a copy. getItem, getCount and getPageTitle all read it,
     * so its size must match what the pager was last told.
     */
    private List<? extends Fragment> fragments;

    public RecommendAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof TabFragment) {
            return ((TabFragment) fragment).getFragmentTitle();
        } else if (fragment instanceof NikoBaseFragment) {
            return ((NikoBaseFragment) fragment).getFragmentTitle();
        } else if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getFragmentTitle();
        }
        // A fragment that is none of the three checked types gets a null title.
        return null;
    }
}
