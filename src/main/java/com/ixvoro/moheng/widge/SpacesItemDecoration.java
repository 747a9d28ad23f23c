package com.ixvoro.moheng.widge;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space (px) around every item; only the first item gets it on top too.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Each item's bottom space doubles as the gap to the next item, so only position 0 needs
        // space on top.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
