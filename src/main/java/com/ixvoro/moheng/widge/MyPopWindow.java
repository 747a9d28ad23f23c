package com.ixvoro.moheng.widge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup holding the given content, shown over the anchor's window; a tap outside closes it.
 */
public class MyPopWindow extends PopupWindow {
    private View anchor;

    public MyPopWindow(Activity activity, View anchor, View content) {
        super(activity);
        this.anchor = anchor;
        setContentView(content);
        // Focusable together with a background drawable lets outside taps and the back key dismiss
        // the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showChangeWindow(int width, int height, int gravity) {
        setWidth(width);
        setHeight(height);
        // Offsets are 0, so gravity alone places it within the anchor's window.
        showAtLocation(anchor, gravity, 0, 0);
    }
}
