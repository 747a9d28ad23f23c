/*
 * Looks up 23 child views by resource id in a given view tree and stores each, cast to its
 * expected widget type, in a matching field of a HotelInfoActivity. The constructors do all
 * lookups at once, so the activity's layout must already be in place when one runs. unbind() later
 * sets every one of those fields back to null and detaches this object from the activity. Only one
 * unbind is allowed per binding.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixvoro.moheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotelInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null here means the bindings were already
   * cleared.
   */
  private HotelInfoActivity target;

  @UiThread
  public HotelInfoActivity_ViewBinding(HotelInfoActivity target) {
    // Searches the window's decor view, which contains the content view, so this must run after
    // the activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelInfoActivity_ViewBinding(HotelInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source tree or the view has another
    // type, and the quoted text names the field in that error. Field names need not match ids, as
    // with dachuang bound to havedc.
    target.back = Utils.findRequiredViewAsType(source, R.id.infoBack, "field 'back'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapapinfo, "field 'mMapView'", MapView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", LinearLayout.class);
    target.roomTypeName = Utils.findRequiredViewAsType(source, R.id.roomTypeName, "field 'roomTypeName'", TextView.class);
    target.bannerIM = Utils.findRequiredViewAsType(source, R.id.bannerIM, "field 'bannerIM'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.Scroll = Utils.findRequiredViewAsType(source, R.id.Scroll, "field 'Scroll'", NestedScrollView.class);
    target.log = Utils.findRequiredViewAsType(source, R.id.log, "field 'log'", ImageView.class);
    target.gridViewbq = Utils.findRequiredViewAsType(source, R.id.gridviewbiaoq, "field 'gridViewbq'", GridView.class);
    target.dachuang = Utils.findRequiredViewAsType(source, R.id.havedc, "field 'dachuang'", ImageView.class);
    target.havewind = Utils.findRequiredViewAsType(source, R.id.havewind, "field 'havewind'", ImageView.class);
    target.ratinum = Utils.findRequiredViewAsType(source, R.id.ratinum, "field 'ratinum'", RatingBar.class);
    target.ratinumtext = Utils.findRequiredViewAsType(source, R.id.ratinumtext, "field 'ratinumtext'", TextView.class);
    target.refreshLayoutFound = Utils.findRequiredViewAsType(source, R.id.refreshLayoutainfoNaer, "field 'refreshLayoutFound'", SmartRefreshLayout.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.dat = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'dat'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_s_order, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_e_over, "field 'tv_end_time'", TextView.class);
    target.tv_datanum = Utils.findRequiredViewAsType(source, R.id.tv_datanum, "field 'tv_datanum'", TextView.class);
    target.youtu = Utils.findRequiredViewAsType(source, R.id.orderImageEvaluated, "field 'youtu'", TextView.class);
    target.evesum = Utils.findRequiredViewAsType(source, R.id.orderEvaluated, "field 'evesum'", TextView.class);
    target.goToGaode = Utils.findRequiredViewAsType(source, R.id.info_daohang, "field 'goToGaode'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass override to call this method so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelInfoActivity target = this.target;
    // Checking and then nulling this.target makes a second unbind() throw instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the activity object may still exist;
    // any activity code reading these fields after unbind() will see null.
    target.back = null;
    target.mMapView = null;
    target.gridView = null;
    target.evaluation = null;
    target.roomTypeName = null;
    target.bannerIM = null;
    target.address = null;
    target.Scroll = null;
    target.log = null;
    target.gridViewbq = null;
    target.dachuang = null;
    target.havewind = null;
    target.ratinum = null;
    target.ratinumtext = null;
    target.refreshLayoutFound = null;
    target.collect = null;
    target.dat = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_datanum = null;
    target.youtu = null;
    target.evesum = null;
    target.goToGaode = null;
  }
}
