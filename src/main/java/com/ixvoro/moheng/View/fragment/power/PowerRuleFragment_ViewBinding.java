/*
 * Fills PowerRuleFragment's back field from the given root view by ID and clears it again on
 * unbind.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

public class PowerRuleFragment_ViewBinding implements Unbinder {
  private PowerRuleFragment target;

  @UiThread
  public PowerRuleFragment_ViewBinding(PowerRuleFragment target, View source) {
    this.target = target;

    // Fails immediately if the ID is absent or the view is not a RelativeLayout, naming the field
    // in the error.
    target.back = Utils.findRequiredViewAsType(source, R.id.backpowerrule, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerRuleFragment target = this.target;
    // Unbinding twice throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
