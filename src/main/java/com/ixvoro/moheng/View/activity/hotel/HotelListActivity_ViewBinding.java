/*
 * Looks up the nine views of the hotel list screen, stores them into the activity's fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * every view in the activity's layout can be found. The two-argument one searches any given root.
 * A binding holds its target until unbind(), which may run only once.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the hotel list layout's views into HotelListActivity; it has no bound click methods.
 */
public class HotelListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind(), which is how a second unbind() is detected.
     */
    private HotelListActivity target;

    @UiThread
    public HotelListActivity_ViewBinding(HotelListActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelListActivity_ViewBinding(HotelListActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type. A layout change therefore shows up here at binding time, not as a later
        // null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.down_recycler_viewlist, "field 'recyclerView'", RecyclerView.class);
        target.south = Utils.findRequiredViewAsType(source, R.id.south, "field 'south'", EditText.class);
        target.datech = Utils.findRequiredViewAsType(source, R.id.dateChce, "field 'datech'", LinearLayout.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.ListbBack, "field 'back'", LinearLayout.class);
        target.refreshLayoutFound = Utils.findRequiredViewAsType(source, R.id.refreshLayoutalist, "field 'refreshLayoutFound'", SmartRefreshLayout.class);
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
        target.sersouhotel = Utils.findRequiredViewAsType(source, R.id.sersouhotel, "field 'sersouhotel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelListActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity object from holding these views once it outlives
        // its window.
        target.recyclerView = null;
        target.south = null;
        target.datech = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.back = null;
        target.refreshLayoutFound = null;
        target.tvFail = null;
        target.sersouhotel = null;
    }
}
