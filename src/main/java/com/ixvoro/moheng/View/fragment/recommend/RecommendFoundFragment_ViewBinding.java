/*
 * Connects RecommendFoundFragment's four @BindView fields to views in its inflated layout and
 * later clears them. The constructor looks up each view by id in source and casts it, failing with
 * an error that names the field if a view is missing or of the wrong type. unbind nulls the same
 * fields and the stored target.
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

public class RecommendFoundFragment_ViewBinding implements Unbinder {
  private RecommendFoundFragment target;

  @UiThread
  public RecommendFoundFragment_ViewBinding(RecommendFoundFragment target, View source) {
    this.target = target;

    target.tvSearchRecommendFound = Utils.findRequiredViewAsType(source, R.id.tv_search_recommend_found, "field 'tvSearchRecommendFound'", TextView.class);
    target.recyclerViewFound = Utils.findRequiredViewAsType(source, R.id.recyclerView_found, "field 'recyclerViewFound'", RecyclerView.class);
    target.refreshLayoutFound = Utils.findRequiredViewAsType(source, R.id.refreshLayout_found, "field 'refreshLayoutFound'", SmartRefreshLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at once with the
    // exception above.
    this.target = null;

    target.tvSearchRecommendFound = null;
    target.recyclerViewFound = null;
    target.refreshLayoutFound = null;
    target.tvFail = null;
  }
}
