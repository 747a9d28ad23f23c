// Stand-in for the Umeng share image; the share stand-in sends nothing, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
