/*
 * Looks up every view the login screen needs inside a root view and assigns it to the matching
 * LoginActivity field. Seven of them also get a click listener that forwards to the activity's
 * onViewClicked, whose switch picks the action by view id. The phone, SMS and invite fields are
 * only looked up. Each clickable view is kept in a field of this class so unbind can detach its
 * listener after the activity's references are cleared. unbind works once; calling it again
 * throws.
 */
package com.ixvoro.moheng.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private LoginActivity target;
    private View tvTypeLoginView;
    private View llInvateLoginView;
    private View llLoginView;
    private View buttonView;
    private View tvGetSmsView;
    private View tvCancelLoginView;
    private View llWechatLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if tv_type_login is
        // absent, so a layout change that drops an id fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_type_login, "field 'tvTypeLogin' and method 'onViewClicked'");
        target.tvTypeLogin = Utils.castView(view, R.id.tv_type_login, "field 'tvTypeLogin'", TextView.class);
        tvTypeLoginView = view;
        // The debouncing listener suppresses a rapid repeat click, so one tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // ll_invate_login and ll_login are wired to onViewClicked like the others, although its
        // switch has no case for their ids.
        view = Utils.findRequiredView(source, R.id.ll_invate_login, "field 'llInvateLogin' and method 'onViewClicked'");
        target.llInvateLogin = Utils.castView(view, R.id.ll_invate_login, "field 'llInvateLogin'", LinearLayout.class);
        llInvateLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
        target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        llLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The login button's listener leads to login(), which also blocks repeat taps itself by
        // making the button unclickable.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both input fields are fetched and cast in one step, since they need no listener and no
        // saved View.
        target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhoneLogin'", EditText.class);
        target.etSmsLogin = Utils.findRequiredViewAsType(source, R.id.et_sms_login, "field 'etSmsLogin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onViewClicked'");
        target.tvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", TextView.class);
        tvGetSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The invite field is assigned to the activity, though the activity's shown code never
        // reads it.
        target.etInvateLogin = Utils.findRequiredViewAsType(source, R.id.et_invate_login, "field 'etInvateLogin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_login, "field 'tvCancelLogin' and method 'onViewClicked'");
        target.tvCancelLogin = Utils.castView(view, R.id.tv_cancel_login, "field 'tvCancelLogin'", TextView.class);
        tvCancelLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The WeChat row routes to onViewClicked, which starts the UMeng authorization.
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
        target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
        llWechatLoginView = view;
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
        LoginActivity target = this.target;
        // A null target means bindings were already cleared; throwing keeps the listener teardown
        // from running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops them from holding views after unbind.
        target.tvTypeLogin = null;
        target.llInvateLogin = null;
        target.llLogin = null;
        target.button = null;
        target.etPhoneLogin = null;
        target.etSmsLogin = null;
        target.tvGetSms = null;
        target.etInvateLogin = null;
        target.tvCancelLogin = null;
        target.llWechatLogin = null;

        // The saved views are the only references left here, so each listener is removed before
        // its reference is dropped.
        tvTypeLoginView.setOnClickListener(null);
        tvTypeLoginView = null;
        llInvateLoginView.setOnClickListener(null);
        llInvateLoginView = null;
        llLoginView.setOnClickListener(null);
        llLoginView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
        tvGetSmsView.setOnClickListener(null);
        tvGetSmsView = null;
        tvCancelLoginView.setOnClickListener(null);
        tvCancelLoginView = null;
        llWechatLoginView.setOnClickListener(null);
        llWechatLoginView = null;
    }
}
