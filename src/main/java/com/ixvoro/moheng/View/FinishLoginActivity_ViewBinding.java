/*
 * Looks up the finish-login screen's views inside a root view and stores them in the activity's
 * fields. It also routes clicks on the avatar image, the wechat text and the finish button to the
 * activity's single onViewClicked handler. The constructor does every lookup and listener hookup
 * at once. unbind may then run once to clear the fields and detach the listeners; a second call
 * throws. The three View fields keep the clickable views so unbind can still reach them after the
 * activity's own fields are nulled.
 */
package com.ixvoro.moheng.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

public class FinishLoginActivity_ViewBinding implements Unbinder {
    private FinishLoginActivity target;
    private View ivHeadFinishlogView;
    private View tvWechatFinishlogView;
    private View btnFinishFinishlogView;

    @UiThread
    public FinishLoginActivity_ViewBinding(FinishLoginActivity target) {
        // Binding against the window's decor view only finds the views if the activity's content
        // layout is already set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishLoginActivity_ViewBinding(final FinishLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and its message names the field
        // and method, so a layout mismatch fails here at bind time instead of as a later null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_head_finishlog, "field 'ivHeadFinishlog' and method 'onViewClicked'");
        target.ivHeadFinishlog = Utils.castView(view, R.id.iv_head_finishlog, "field 'ivHeadFinishlog'", ImageView.class);
        ivHeadFinishlogView = view;
        // ButterKnife's debouncing listener suppresses a rapid repeat click, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The name field takes no click listener, so no View is kept for it.
        target.etNameFinishlog = Utils.findRequiredViewAsType(source, R.id.et_name_finishlog, "field 'etNameFinishlog'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat_finishlog, "field 'tvWechatFinishlog' and method 'onViewClicked'");
        target.tvWechatFinishlog = Utils.castView(view, R.id.tv_wechat_finishlog, "field 'tvWechatFinishlog'", TextView.class);
        tvWechatFinishlogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish_finishlog, "field 'btnFinishFinishlog' and method 'onViewClicked'");
        target.btnFinishFinishlog = Utils.castView(view, R.id.btn_finish_finishlog, "field 'btnFinishFinishlog'", Button.class);
        btnFinishFinishlogView = view;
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
        FinishLoginActivity target = this.target;
        // A null target means unbind already ran; the throw stops listeners from being detached
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadFinishlog = null;
        target.etNameFinishlog = null;
        target.tvWechatFinishlog = null;
        target.btnFinishFinishlog = null;

        // The saved views are used here because the activity's fields were nulled just above.
        ivHeadFinishlogView.setOnClickListener(null);
        ivHeadFinishlogView = null;
        tvWechatFinishlogView.setOnClickListener(null);
        tvWechatFinishlogView = null;
        btnFinishFinishlogView.setOnClickListener(null);
        btnFinishFinishlogView = null;
    }
}
