/*
 * Binds and releases the view fields that MyAccountActivity marks with BindView: the constructors
 * look up each id in a root view and assign it to the matching field, and unbind clears them
 * again. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or has another
    // type, so the layout must contain all seven views.
    target.flBackMyaccount = Utils.findRequiredViewAsType(source, R.id.fl_back_myaccount, "field 'flBackMyaccount'", FrameLayout.class);
    target.ivRightMyaccount = Utils.findRequiredViewAsType(source, R.id.iv_right_myaccount, "field 'ivRightMyaccount'", ImageView.class);
    target.ivIconMine = Utils.findRequiredViewAsType(source, R.id.iv_icon_mine, "field 'ivIconMine'", ImageView.class);
    target.tvNameMyaccount = Utils.findRequiredViewAsType(source, R.id.tv_name_myaccount, "field 'tvNameMyaccount'", TextView.class);
    target.rbNanMyaccount = Utils.findRequiredViewAsType(source, R.id.rb_nan_myaccount, "field 'rbNanMyaccount'", RadioButton.class);
    target.rbNvMyaccount = Utils.findRequiredViewAsType(source, R.id.rb_nv_myaccount, "field 'rbNvMyaccount'", RadioButton.class);
    target.tvIdMyaccount = Utils.findRequiredViewAsType(source, R.id.tv_id_myaccount, "field 'tvIdMyaccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // unbind may run only once; target is nulled first, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBackMyaccount = null;
    target.ivRightMyaccount = null;
    target.ivIconMine = null;
    target.tvNameMyaccount = null;
    target.rbNanMyaccount = null;
    target.rbNvMyaccount = null;
    target.tvIdMyaccount = null;
  }
}
