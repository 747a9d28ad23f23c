/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel: 10 dp at density
 * 1.5 gives 15.
 */
package com.ixvoro.moheng.Util;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
