/*
 * Binds PowerFragment's view fields from a source view and wires the login button to
 * onViewClicked, then undoes both in unbind. Each lookup uses a required-view helper that fails
 * when the id is missing or the view has the wrong type, naming the field in its message. Binding
 * happens in the constructor, so the fields are ready as soon as this object exists.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.widge.SuperCircleView;

public class PowerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released, and a second unbind
   * throws.
   */
  private PowerFragment target;

  /**
   * Held so unbind can remove the click listener from the login button.
   */
  private View btnLoginPowerView;

  @UiThread
  public PowerFragment_ViewBinding(final PowerFragment target, View source) {
    this.target = target;

    target.ARsm = Utils.findRequiredViewAsType(source, R.id.ARsm, "field 'ARsm'", TextView.class);
    target.superview = Utils.findRequiredViewAsType(source, R.id.superview, "field 'superview'", SuperCircleView.class);
    target.tablayoutFragmentPower = Utils.findRequiredViewAsType(source, R.id.tablayout_fragment_power, "field 'tablayoutFragmentPower'", TabLayout.class);
    target.vpFragmentPower = Utils.findRequiredViewAsType(source, R.id.vp_fragment_power, "field 'vpFragmentPower'", ViewPager.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.sendP, "field 'send'", TextView.class);
    target.powerRank = Utils.findRequiredViewAsType(source, R.id.PowerRank, "field 'powerRank'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", ImageView.class);
    target.pick = Utils.findRequiredViewAsType(source, R.id.PowerPick, "field 'pick'", TextView.class);
    target.ivHeadimgPower = Utils.findRequiredViewAsType(source, R.id.iv_headimg_power, "field 'ivHeadimgPower'", ImageView.class);
    target.tvEnergyPower = Utils.findRequiredViewAsType(source, R.id.tv_energy_power, "field 'tvEnergyPower'", TextView.class);
    target.tvNamePower = Utils.findRequiredViewAsType(source, R.id.tv_name_power, "field 'tvNamePower'", TextView.class);
    View view;
    // The button is found once as a plain view so the same reference serves both the field cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_power, "field 'btnLoginPower' and method 'onViewClicked'");
    target.btnLoginPower = Utils.castView(view, R.id.btn_login_power, "field 'btnLoginPower'", Button.class);
    btnLoginPowerView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLoginPower = Utils.findRequiredViewAsType(source, R.id.ll_login_power, "field 'llLoginPower'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.ARsm = null;
    target.superview = null;
    target.tablayoutFragmentPower = null;
    target.vpFragmentPower = null;
    target.send = null;
    target.powerRank = null;
    target.rule = null;
    target.pick = null;
    target.ivHeadimgPower = null;
    target.tvEnergyPower = null;
    target.tvNamePower = null;
    target.btnLoginPower = null;
    target.llLoginPower = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    btnLoginPowerView.setOnClickListener(null);
    btnLoginPowerView = null;
  }
}
