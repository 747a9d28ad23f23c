/*
 * Wires seven views from an inflated layout into the fields of an EvaluationFragment, and later
 * clears them. The constructor looks up each view by id and casts it to the expected widget type.
 * unbind drops the fragment reference and nulls those same fields. The pair is meant to be used as
 * one bind followed by at most one unbind.
 */
package com.ixvoro.moheng.View.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

public class EvaluationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. The null value is the marker unbind checks to
   * reject a second call.
   */
  private EvaluationFragment target;

  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type. So a layout lacking any one of these seven ids cannot be bound at all.
    target.back = Utils.findRequiredViewAsType(source, R.id.evalBack, "field 'back'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_eva, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_eva, "field 'viewPager'", ViewPager.class);
    target.everati = Utils.findRequiredViewAsType(source, R.id.everati, "field 'everati'", RatingBar.class);
    target.evenum = Utils.findRequiredViewAsType(source, R.id.nu, "field 'evenum'", TextView.class);
    target.alleve = Utils.findRequiredViewAsType(source, R.id.alleve, "field 'alleve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above instead
    // of touching the fragment again.
    this.target = null;

    target.back = null;
    target.gridView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.everati = null;
    target.evenum = null;
    target.alleve = null;
  }
}
