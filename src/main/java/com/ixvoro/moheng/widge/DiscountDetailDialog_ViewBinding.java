/*
 * Connects the coupon detail dialog's views to its fields and its clicks to its handler. The
 * constructor looks up each view by id in the given root and stores it in the target's field. It
 * gives two of those views listeners that forward to onViewClicked. It keeps the target and those
 * two views so that unbind can later null every field and drop the listeners. The target's fields
 * are set only between these two calls, and unbind works once.
 */
package com.ixvoro.moheng.widge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

/**
 * Binds the coupon detail views into DiscountDetailDialog and routes clicks on the close icon and
 * the detail block to onViewClicked.
 */
public class DiscountDetailDialog_ViewBinding implements Unbinder {
    private DiscountDetailDialog target;
    private View ivCloseDfDiscountDetailView;
    private View llDiscountDetailView;

    @UiThread
    public DiscountDetailDialog_ViewBinding(final DiscountDetailDialog target, View source) {
        this.target = target;

        View view;
        // A view that is missing from the layout, or is of another type, makes this throw; the
        // string names the field in the message.
        target.tvPriceDfDiscountDetail = Utils.findRequiredViewAsType(source, R.id.tv_price_df_discount_detail, "field 'tvPriceDfDiscountDetail'", TextView.class);
        target.tvNameDfDiscountDetail = Utils.findRequiredViewAsType(source, R.id.tv_name_df_discount_detail, "field 'tvNameDfDiscountDetail'", TextView.class);
        target.tvContentDfDiscountDetail = Utils.findRequiredViewAsType(source, R.id.tv_content_df_discount_detail, "field 'tvContentDfDiscountDetail'", TextView.class);
        target.llDfDiscountDetail = Utils.findRequiredViewAsType(source, R.id.ll_df_discount_detail, "field 'llDfDiscountDetail'", LinearLayout.class);
        // The view is looked up untyped first because the same view is needed both for the field
        // and for its listener.
        view = Utils.findRequiredView(source, R.id.iv_close_df_discount_detail, "field 'ivCloseDfDiscountDetail' and method 'onViewClicked'");
        target.ivCloseDfDiscountDetail = Utils.castView(view, R.id.iv_close_df_discount_detail, "field 'ivCloseDfDiscountDetail'", ImageView.class);
        ivCloseDfDiscountDetailView = view;
        // A debouncing listener, so a fast double tap reaches onViewClicked once; the clicked view
        // is passed on so the handler can tell the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_discount_detail, "field 'llDiscountDetail' and method 'onViewClicked'");
        target.llDiscountDetail = Utils.castView(view, R.id.ll_discount_detail, "field 'llDiscountDetail'", LinearLayout.class);
        llDiscountDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountDetailDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the work below, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.tvPriceDfDiscountDetail = null;
        target.tvNameDfDiscountDetail = null;
        target.tvContentDfDiscountDetail = null;
        target.llDfDiscountDetail = null;
        target.ivCloseDfDiscountDetail = null;
        target.llDiscountDetail = null;

        // The anonymous listener holds the target, so removing it stops the view from keeping the
        // dialog reachable.
        ivCloseDfDiscountDetailView.setOnClickListener(null);
        ivCloseDfDiscountDetailView = null;
        llDiscountDetailView.setOnClickListener(null);
        llDiscountDetailView = null;
    }
}
