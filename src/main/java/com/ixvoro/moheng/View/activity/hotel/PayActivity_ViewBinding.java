/*
 * Looks up the pay screen's back area and banner and stores them into the activity's fields.
 * unbind() clears them and may run only once.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;
import com.youth.banner.Banner;

/**
 * Binds the pay layout's back area and banner into PayActivity.
 */
public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Searching from the decor view reaches every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the stated type.
        target.back = Utils.findRequiredViewAsType(source, R.id.payinfoBack, "field 'back'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bannerpay, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind() fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.mBanner = null;
    }
}
