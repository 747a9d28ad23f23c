/*
 * ButterKnife binding for NikoBaseFragment. The constructor finds each required view under the
 * given root and casts it into the target's fields, and sets debounced click listeners on three of
 * them that all call target.onViewClicked. findRequiredView throws an exception naming the field
 * if the layout lacks an id. unbind clears the target's fields and the listeners, and may run only
 * once.
 */
package com.ixvoro.moheng.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

/**
 * Binds the fragment_niko title bar and container into NikoBaseFragment and routes clicks on
 * iv_back, fl_back and iv_right to onViewClicked. Subclasses without a binding of their own use it.
 */
public class NikoBaseFragment_ViewBinding implements Unbinder {
    private NikoBaseFragment target;
    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View ivBackView;
    private View flBackView;
    private View ivRightView;

    @UiThread
    public NikoBaseFragment_ViewBinding(final NikoBaseFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so a quick double tap gives one callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvTitle, rl and flContainer have no click handler, so they are only found and cast.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoBaseFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.flBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.rl = null;
        target.flContainer = null;

        // Removing the listeners lets these views drop their reference to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        flBackView.setOnClickListener(null);
        flBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
