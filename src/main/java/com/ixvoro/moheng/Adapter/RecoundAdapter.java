/*
 * Inherits everything from RecommendAdapter: pages come from the given fragment list in order, and
 * titles come from each fragment's getFragmentTitle().
 */
package com.ixvoro.moheng.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Same pager as RecommendAdapter.
 */
public class RecoundAdapter extends RecommendAdapter {

    public RecoundAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
