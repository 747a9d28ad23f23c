/*
 * Connects PowerMySendFragment's list, user label and refresh layout fields to views in the given
 * root by ID, and clears them again on unbind.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PowerMySendFragment_ViewBinding implements Unbinder {
  private PowerMySendFragment target;

  @UiThread
  public PowerMySendFragment_ViewBinding(PowerMySendFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is missing or the view has another type, naming the
    // field in the error.
    target.rvPowerMysend = Utils.findRequiredViewAsType(source, R.id.rv_power_mysend, "field 'rvPowerMysend'", RecyclerView.class);
    target.tvUserPower = Utils.findRequiredViewAsType(source, R.id.tv_user_power, "field 'tvUserPower'", TextView.class);
    target.srlPowerMysend = Utils.findRequiredViewAsType(source, R.id.srl_power_mysend, "field 'srlPowerMysend'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerMySendFragment target = this.target;
    // A second unbind is rejected, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPowerMysend = null;
    target.tvUserPower = null;
    target.srlPowerMysend = null;
  }
}
