package com.ixvoro.moheng.Util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Narrows the TabLayout indicator by giving each tab view side margins.
 */
public class TabUtil {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The TabLayout's only child is the strip that holds the tab views.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = DisplayUtils.dp2px(tabs.getContext(), leftDip);
        int right = DisplayUtils.dp2px(tabs.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // Width 0 with weight 1 gives every tab an equal share. The margins then narrow each
            // tab, and the indicator with it.
            params.width = 0;
            params.weight = 1;
            params.leftMargin = left;
            params.rightMargin = right;
            // setLayoutParams is needed so the changed params trigger a new layout.
            tab.setLayoutParams(params);
        }
    }
}
