/*
 * Connects MineFragment's annotated fields and click handler to the inflated view tree. The
 * constructor looks up each required ID under source, casts it to the field's type and stores it
 * in the fragment. For the fifteen clickable IDs it also attaches a debouncing listener that
 * forwards to onViewClicked, keeping its own reference to each such view. unbind nulls the
 * fragment's fields and then uses those references to detach the listeners; it can succeed only
 * once.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.widge.ImgTxtView;

/**
 * Implements Unbinder; unbind reverses everything the constructor sets up.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Each of these View fields mirrors one clickable fragment field. They are kept here because
   * unbind nulls the fragment's fields before removing the listeners.
   */
  private View mineCall;

  private View mineBussness;

  private View minePowerDetail;

  private View mineSureZhong;

  private View mineFinished;

  private View mineSureYi;

  private View mineWaitComment;

  private View mineIcon;

  private View mineSet;

  private View mineInvate;

  private View mineService;

  private View mineStaypeople;

  private View mineCollect;

  private View mineLogin;

  private View mineMessage;

  /**
   * Must run on the UI thread; source is the root view that every ID is searched under.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from source. The description string names the
    // field and method to report in that error.
    view = Utils.findRequiredView(source, R.id.itv_call_mine, "field 'itvCallMine' and method 'onViewClicked'");
    // castView checks the view against the expected class, ImgTxtView here, and throws with the
    // field description on a mismatch.
    target.itvCallMine = Utils.castView(view, R.id.itv_call_mine, "field 'itvCallMine'", ImgTxtView.class);
    mineCall = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // activities. doClick passes the clicked view to onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_bussness_mine, "field 'itvBussnessMine' and method 'onViewClicked'");
    target.itvBussnessMine = Utils.castView(view, R.id.itv_bussness_mine, "field 'itvBussnessMine'", ImgTxtView.class);
    mineBussness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_power_detail_mine, "field 'itvPowerDetailMine' and method 'onViewClicked'");
    target.itvPowerDetailMine = Utils.castView(view, R.id.itv_power_detail_mine, "field 'itvPowerDetailMine'", ImgTxtView.class);
    minePowerDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_sure_zhong, "field 'itvSureZhong' and method 'onViewClicked'");
    target.itvSureZhong = Utils.castView(view, R.id.itv_sure_zhong, "field 'itvSureZhong'", ImgTxtView.class);
    mineSureZhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_finished, "field 'itvFinished' and method 'onViewClicked'");
    target.itvFinished = Utils.castView(view, R.id.itv_finished, "field 'itvFinished'", ImgTxtView.class);
    mineFinished = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_sure_yi, "field 'itvSureYi' and method 'onViewClicked'");
    // Cast to LinearLayout to match the itvSureYi field's declared type.
    target.itvSureYi = Utils.castView(view, R.id.itv_sure_yi, "field 'itvSureYi'", LinearLayout.class);
    mineSureYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_wait_comment, "field 'itvWaitComment' and method 'onViewClicked'");
    target.itvWaitComment = Utils.castView(view, R.id.itv_wait_comment, "field 'itvWaitComment'", ImgTxtView.class);
    mineWaitComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as an ImageView: the same view shows the avatar and opens the account screen.
    view = Utils.findRequiredView(source, R.id.iv_icon_mine, "field 'ivIconMine' and method 'onViewClicked'");
    target.ivIconMine = Utils.castView(view, R.id.iv_icon_mine, "field 'ivIconMine'", ImageView.class);
    mineIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_set_mine, "field 'ibSetMine' and method 'onViewClicked'");
    // Bound as an ImageButton, matching ibSetMine.
    target.ibSetMine = Utils.castView(view, R.id.ib_set_mine, "field 'ibSetMine'", ImageButton.class);
    mineSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_invate_mine, "field 'itvInvateMine' and method 'onViewClicked'");
    target.itvInvateMine = Utils.castView(view, R.id.itv_invate_mine, "field 'itvInvateMine'", ImgTxtView.class);
    mineInvate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_service_mine, "field 'itvServiceMine' and method 'onViewClicked'");
    target.itvServiceMine = Utils.castView(view, R.id.itv_service_mine, "field 'itvServiceMine'", ImgTxtView.class);
    mineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_staypeople_mine, "field 'itvStaypeopleMine' and method 'onViewClicked'");
    target.itvStaypeopleMine = Utils.castView(view, R.id.itv_staypeople_mine, "field 'itvStaypeopleMine'", ImgTxtView.class);
    mineStaypeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Name and energy text views have no click handler, so findRequiredViewAsType does the lookup
    // and cast in one step and no reference is kept for unbind.
    target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
    target.tvEnergyMine = Utils.findRequiredViewAsType(source, R.id.tv_energy_mine, "field 'tvEnergyMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itv_collect, "field 'itvCollect' and method 'onViewClicked'");
    target.itvCollect = Utils.castView(view, R.id.itv_collect, "field 'itvCollect'", ImgTxtView.class);
    mineCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_mine, "field 'btnLoginMine' and method 'onViewClicked'");
    target.btnLoginMine = Utils.castView(view, R.id.btn_login_mine, "field 'btnLoginMine'", Button.class);
    mineLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llLoginMine is only shown or hidden by the fragment, so it is bound without a listener.
    target.llLoginMine = Utils.findRequiredViewAsType(source, R.id.ll_login_mine, "field 'llLoginMine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.itv_message_mine, "field 'itvMessageMine' and method 'onViewClicked'");
    target.itvMessageMine = Utils.castView(view, R.id.itv_message_mine, "field 'itvMessageMine'", ImgTxtView.class);
    mineMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears in a fixed order: it marks the binding cleared, nulls every fragment field, then
   * detaches and drops each stored listener. CallSuper requires any override to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails fast with IllegalStateException instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the view tree; the local target copy keeps the
    // fragment reachable for these writes after this.target is nulled.
    target.itvCallMine = null;
    target.itvBussnessMine = null;
    target.itvPowerDetailMine = null;
    target.itvSureZhong = null;
    target.itvFinished = null;
    target.itvSureYi = null;
    target.itvWaitComment = null;
    target.ivIconMine = null;
    target.ibSetMine = null;
    target.itvInvateMine = null;
    target.itvServiceMine = null;
    target.itvStaypeopleMine = null;
    target.tvNameMine = null;
    target.tvEnergyMine = null;
    target.itvCollect = null;
    target.btnLoginMine = null;
    target.llLoginMine = null;
    target.itvMessageMine = null;

    // Listeners are detached through this class's own copies, since the fragment fields are
    // already null. Each copy is nulled right after its listener is removed.
    mineCall.setOnClickListener(null);
    mineCall = null;
    mineBussness.setOnClickListener(null);
    mineBussness = null;
    minePowerDetail.setOnClickListener(null);
    minePowerDetail = null;
    mineSureZhong.setOnClickListener(null);
    mineSureZhong = null;
    mineFinished.setOnClickListener(null);
    mineFinished = null;
    mineSureYi.setOnClickListener(null);
    mineSureYi = null;
    mineWaitComment.setOnClickListener(null);
    mineWaitComment = null;
    mineIcon.setOnClickListener(null);
    mineIcon = null;
    mineSet.setOnClickListener(null);
    mineSet = null;
    mineInvate.setOnClickListener(null);
    mineInvate = null;
    mineService.setOnClickListener(null);
    mineService = null;
    mineStaypeople.setOnClickListener(null);
    mineStaypeople = null;
    mineCollect.setOnClickListener(null);
    mineCollect = null;
    mineLogin.setOnClickListener(null);
    mineLogin = null;
    mineMessage.setOnClickListener(null);
    mineMessage = null;
  }
}
