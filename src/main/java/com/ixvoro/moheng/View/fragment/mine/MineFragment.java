/*
 * Drives the "mine" screen: it shows a login panel when no token is cached in SpUtil, and
 * otherwise fetches the member's profile, caches its fields back into SpUtil and fills the name,
 * energy and circular avatar views. One click handler maps each bound view ID to a target: an
 * activity launch, a FrgActivity launch carrying a fragment class (and, for orders, an "order"
 * index), or a call-permission flow. The token check and refresh run from initView, onResume and
 * onHiddenChanged. The SpUtil keys written by the info callback are the shared state that every
 * display path reads. The view fields are assigned and cleared by MineFragment_ViewBinding, and
 * each path here dereferences them.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.GlideCircleTransform;
import com.ixvoro.moheng.Util.PermissionGenerator;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.View.fragment.message.MessageFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.InfoBean;
import com.ixvoro.moheng.widge.ImgTxtView;
import com.bumptech.glide.Glide;

import java.util.TreeMap;

/**
 * Fields marked with BindView are package-private, not private, so the binding class in the same
 * package can assign and clear them directly.
 */
public class MineFragment extends BaseFragment {

    /**
     * Request code that identifies the CALL_PHONE permission request made in call().
     */
    public static final int CALL = 1001;
    @BindView(R.id.itv_call_mine)
    ImgTxtView itvCallMine;
    @BindView(R.id.itv_bussness_mine)
    ImgTxtView itvBussnessMine;
    @BindView(R.id.itv_power_detail_mine)
    ImgTxtView itvPowerDetailMine;
    @BindView(R.id.itv_sure_zhong)
    ImgTxtView itvSureZhong;
    @BindView(R.id.itv_finished)
    ImgTxtView itvFinished;
    /**
     * Unlike its neighbours this one is a LinearLayout; the binding casts it to LinearLayout, so a
     * type change here needs the matching cast change there.
     */
    @BindView(R.id.itv_sure_yi)
    LinearLayout itvSureYi;
    @BindView(R.id.itv_wait_comment)
    ImgTxtView itvWaitComment;
    @BindView(R.id.iv_icon_mine)
    ImageView ivIconMine;
    @BindView(R.id.ib_set_mine)
    ImageButton ibSetMine;
    @BindView(R.id.itv_invate_mine)
    ImgTxtView itvInvateMine;
    @BindView(R.id.itv_service_mine)
    ImgTxtView itvServiceMine;
    @BindView(R.id.itv_staypeople_mine)
    ImgTxtView itvStaypeopleMine;
    @BindView(R.id.tv_name_mine)
    TextView tvNameMine;
    @BindView(R.id.tv_energy_mine)
    TextView tvEnergyMine;
    /**
     * Replaced with a new instance on every call() invocation; only the latest one is held.
     */
    private PermissionGenerator permissionGenerator;
    @BindView(R.id.itv_collect)
    ImgTxtView itvCollect;
    @BindView(R.id.btn_login_mine)
    Button btnLoginMine;
    /**
     * Panel holding the login button: VISIBLE when the cached token is empty, GONE otherwise.
     */
    @BindView(R.id.ll_login_mine)
    LinearLayout llLoginMine;
    @BindView(R.id.itv_message_mine)
    ImgTxtView itvMessageMine;

    @Override
    public int initLayout() {
        // Every ID bound in this class must exist in this layout, because the binding's
        // required-view lookups throw when one is missing.
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        getInfo();
    }

    /**
     * An absent token reads as the default "", which counts as empty: the login panel is shown and
     * no request is sent. Otherwise the panel is hidden and the info endpoint is called, and the
     * profile views are filled only from the response.
     */
    private void getInfo() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            llLoginMine.setVisibility(View.VISIBLE);
        } else {
            llLoginMine.setVisibility(View.GONE);
            // TreeMap iterates its parameters in key order, so "memberId" comes before "token".
            TreeMap<String, String> map = new TreeMap<>();
            map.put("token", SpUtil.getString("token", ""));
            // A missing memberId falls back to 0L and is sent as the string "0".
            map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
            // The request is tagged with this class's simple name, "MineFragment".
            RequestBuilder.execute(
                    RequestBuilder.getNetService().info(map),
                    getClass().getSimpleName(),
                    new QuShuiCallback<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean resultBean) {
                            super.onSuccess(resultBean);
                            // Every response field is written to SpUtil before any view is
                            // touched, so the display code below and the other lifecycle methods
                            // read from the cache rather than from resultBean.
                            SpUtil.putString("phone", resultBean.resultContent.phone);
                            SpUtil.putString("sex", resultBean.resultContent.sex);
                            SpUtil.putString("username", resultBean.resultContent.username);
                            SpUtil.putString("headImg", resultBean.resultContent.headImg);
                            SpUtil.putString("nickName", resultBean.resultContent.nickName);
                            SpUtil.putString("name", resultBean.resultContent.name);
                            SpUtil.putString("inviteCode", resultBean.resultContent.inviteCode);
                            SpUtil.putString("identityNumber", resultBean.resultContent.identityNumber);
                            // energy is converted with String.valueOf, so a value of 25 is stored
                            // as "25".
                            SpUtil.putString("energy", String.valueOf(resultBean.resultContent.energy));
                            // The token is checked again at response time, so if it was cleared
                            // while the request was pending, the login panel is shown instead of
                            // the profile.
                            if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                                llLoginMine.setVisibility(View.VISIBLE);
                            } else {
                                llLoginMine.setVisibility(View.GONE);
                                SpUtil.getString("headImg", "");
                                tvNameMine.setText(SpUtil.getString("nickName", ""));
                                // Here the stored energy is shown after a text label, e.g. stored
                                // "25" appears after the label prefix.
                                tvEnergyMine.setText("能量值 " + SpUtil.getString("energy", ""));
                                // MineFragment.this is needed inside the anonymous callback. Glide
                                // center-crops the cached avatar URL, clips it to a circle and
                                // shows the default icon while loading and on failure.
                                Glide.with(MineFragment.this.getContext()).load(SpUtil.getString("headImg", ""))
                                        .centerCrop()
                                        .error(R.mipmap.ic_default)
                                        .placeholder(R.mipmap.ic_default)
                                        .bitmapTransform(new GlideCircleTransform(MineFragment.this.getContext()))
                                        .into(ivIconMine);
                            }

                        }

                        // onEmpty and onFinalResponse only defer to QuShuiCallback, so an empty
                        // result leaves the views as they were.
                        @Override
                        public void onEmpty(InfoBean resultBean) {
                            super.onEmpty(resultBean);
                        }

                        @Override
                        public void onFinalResponse(boolean success) {
                            super.onFinalResponse(success);
                        }
                    }

            );
        }
    }

    /**
     * Nothing is loaded here; the profile fetch lives in getInfo.
     */
    @Override
    protected void initData() {

    }

    /**
     * One handler serves all fifteen listed IDs, and the binding class attaches each of those
     * views to it. It dispatches on the clicked view's ID.
     */
    @OnClick({R.id.itv_call_mine, R.id.itv_bussness_mine, R.id.itv_power_detail_mine, R.id.itv_sure_zhong, R.id.itv_finished, R.id.itv_sure_yi, R.id.itv_wait_comment, R.id.iv_icon_mine, R.id.ib_set_mine, R.id.itv_invate_mine, R.id.itv_service_mine, R.id.itv_staypeople_mine, R.id.itv_collect, R.id.btn_login_mine,R.id.itv_message_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itv_message_mine:
                // Most destinations open FrgActivity with the target fragment's Class under the
                // "fragment" extra; Class is Serializable, so putExtra stores it that way.
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MessageFragment.class));
                break;
            case R.id.btn_login_mine:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.itv_collect:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", CollectFragment.class));
                break;
            case R.id.itv_invate_mine:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", InvateFragment.class));
                break;
            case R.id.itv_service_mine:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", CouponFragment.class));
                break;
            case R.id.itv_staypeople_mine:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", StayPeopleFragment.class));
                break;
            // The call and business entries both go through the same dialer flow.
            case R.id.itv_call_mine:
                call();
                break;
            case R.id.itv_bussness_mine:
                call();
                break;
            case R.id.itv_power_detail_mine:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", PowerDetailMineFragment.class));
                break;
            case R.id.itv_sure_zhong:
                // MyOrderFragment receives an "order" index: 0 here, 1 for itv_sure_yi, 2 for
                // itv_wait_comment and 3 for itv_finished.
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MyOrderFragment.class).putExtra("order", 0));
                break;
            case R.id.itv_finished:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MyOrderFragment.class).putExtra("order", 3));
                break;
            case R.id.itv_sure_yi:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MyOrderFragment.class).putExtra("order", 1));
                break;
            case R.id.itv_wait_comment:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MyOrderFragment.class).putExtra("order", 2));
                break;
            case R.id.iv_icon_mine:
                // The avatar opens MyAccountActivity directly rather than going through
                // FrgActivity.
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.ib_set_mine:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", SetFragment.class));
                break;
        }
    }

    /**
     * Only onGranted acts, opening the dialer with a fixed tel: URI; the reject and explain
     * callbacks are empty, so a refusal does nothing visible.
     */
    private void call() {
        // Opens the dialer once the call permission is granted
        permissionGenerator = new PermissionGenerator(CALL, Manifest.permission.CALL_PHONE, new PermissionGenerator.OnPermissionResponse() {

            @Override
            public void onGranted() {

                // ACTION_DIAL fills in the number in the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:0000000000"));
                MineFragment.this.startActivity(intent);
            }

            @Override
            public void onReject() {

            }

            @Override
            public void onExplain() {

            }
        });
        // Starts the request against the hosting activity; the outcome arrives through the
        // callbacks above.
        permissionGenerator.requestPermission(getActivity(), "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible again, i.e. when hidden is false.
        if (!hidden) {
            if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                llLoginMine.setVisibility(View.VISIBLE);
            } else {
                // getInfo starts first, then the cached values are shown at once from the "name"
                // key and the unlabelled "energy" key. A successful response later overwrites
                // these views with "nickName" and the labelled energy.
                getInfo();
                llLoginMine.setVisibility(View.GONE);
                SpUtil.getString("headImg", "");
                tvNameMine.setText(SpUtil.getString("name", ""));
                tvEnergyMine.setText(SpUtil.getString("energy", ""));
                Glide.with(getContext()).load(SpUtil.getString("headImg", ""))
                        .centerCrop()
                        .error(R.mipmap.ic_default)
                        .placeholder(R.mipmap.ic_default)
                        .bitmapTransform(new GlideCircleTransform(getContext()))
                        .into(ivIconMine);
            }
        }
    }

    @Override
    public void onResume() {
        // Repeats the refresh from onHiddenChanged. For example, returning from LoginActivity with
        // a new token hides the panel and reloads the profile.
        super.onResume();
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            llLoginMine.setVisibility(View.VISIBLE);
        } else {
            getInfo();
            llLoginMine.setVisibility(View.GONE);
            SpUtil.getString("headImg", "");
            tvNameMine.setText(SpUtil.getString("name", ""));
            tvEnergyMine.setText(SpUtil.getString("energy", ""));
            Glide.with(getContext()).load(SpUtil.getString("headImg", ""))
                    .centerCrop()
                    .error(R.mipmap.ic_default)
                    .placeholder(R.mipmap.ic_default)
                    .bitmapTransform(new GlideCircleTransform(getContext()))
                    .into(ivIconMine);
        }
    }
}
