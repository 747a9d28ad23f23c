/*
 * Binds WonderFragment's three view fields to views looked up by id in the given root, using
 * Butter Knife's findRequiredViewAsType, which throws if a view is absent or of the wrong type.
 * unbind nulls the same fields and the stored target, so it can run only once per binding; a
 * second call throws IllegalStateException.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WonderFragment_ViewBinding implements Unbinder {
  private WonderFragment target;

  @UiThread
  public WonderFragment_ViewBinding(WonderFragment target, View source) {
    this.target = target;

    target.recyclerViewWonder = Utils.findRequiredViewAsType(source, R.id.recyclerView_wonder, "field 'recyclerViewWonder'", RecyclerView.class);
    target.refreshLayoutWonder = Utils.findRequiredViewAsType(source, R.id.refreshLayout_wonder, "field 'refreshLayoutWonder'", SmartRefreshLayout.class);
    target.tvFailWonder = Utils.findRequiredViewAsType(source, R.id.tv_fail_wonder, "field 'tvFailWonder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WonderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWonder = null;
    target.refreshLayoutWonder = null;
    target.tvFailWonder = null;
  }
}
