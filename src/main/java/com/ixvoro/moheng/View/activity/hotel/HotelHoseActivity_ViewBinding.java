/*
 * Binds the five @BindView fields of HotelHoseActivity to their views by id, and clears them again
 * on unbind.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;

public class HotelHoseActivity_ViewBinding implements Unbinder {
  private HotelHoseActivity target;

  @UiThread
  public HotelHoseActivity_ViewBinding(HotelHoseActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelHoseActivity_ViewBinding(HotelHoseActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that message.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_timehose, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_timehose, "field 'tv_end_time'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.houseinfoBack, "field 'back'", LinearLayout.class);
    target.south = Utils.findRequiredViewAsType(source, R.id.housesouth, "field 'south'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHoseActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.back = null;
    target.south = null;
  }
}
