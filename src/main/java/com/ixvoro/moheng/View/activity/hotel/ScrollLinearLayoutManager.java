package com.ixvoro.moheng.View.activity.hotel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose scrolling can be turned off, so an outer scroll view
 * scrolls the list with the page.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // When off, the list reports no vertical scroll, so the outer view takes the drag; when
        // on, the default rule applies.
        return scrollEnabled && super.canScrollVertically();
    }
}
