/*
 * Binds RecommendFragment's ViewPager field to the view vp_fragment_recommend, failing with an
 * error that names the field if the view is missing or not a ViewPager. unbind nulls the field,
 * and a second call throws because the stored target is already gone.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.vpFragmentRecommend = Utils.findRequiredViewAsType(source, R.id.vp_fragment_recommend, "field 'vpFragmentRecommend'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpFragmentRecommend = null;
  }
}
