package com.ixvoro.moheng.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A clickable entry made of an icon and a label; the layouts give both as its children.
 */
public class ImgTxtView extends LinearLayout {

    /**
     * Only inflation from XML is supported; there is no Context-only constructor.
     */
    public ImgTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
