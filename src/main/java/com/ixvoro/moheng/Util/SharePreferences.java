package com.ixvoro.moheng.Util;

import android.content.Context;

/**
 * Kept for HotelListActivity, which only creates it; stored values go through SpUtil.
 */
public class SharePreferences {

    /**
     * The context is ignored and nothing is stored.
     */
    public SharePreferences(Context context) {
    }
}
