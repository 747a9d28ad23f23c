/*
 * Energy home screen: it shows the logged-in user's head image, name and energy, an animated ring,
 * a two-tab pager, and buttons that open other energy screens. Login state is read from the stored
 * token; with no token the login panel is shown and the profile request is skipped. With a token,
 * getInfo fetches the profile, writes each field to SpUtil and then fills the views from those
 * saved values. onHiddenChanged stops the ring animator when the fragment is hidden and, on
 * showing again, refreshes the profile and replays the ring. Opening the pick screen first needs
 * fine-location permission and then GPS turned on, otherwise it asks for the permission or offers
 * the location settings.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoro.moheng.Adapter.RecommendAdapter;
import android.support.v4.app.Fragment;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.GlideCircleTransform;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.TabUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.View.DrmpActivity;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.InfoBean;
import com.ixvoro.moheng.widge.SuperCircleView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class PowerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The view fields below are filled by PowerFragment_ViewBinding and set to null by its unbind,
     * so they cannot be used after unbind.
     */
    @BindView(R.id.sendP)
    TextView send;
    @BindView(R.id.PowerRank)
    TextView powerRank;
    @BindView(R.id.PowerPick)
    TextView pick;
    @BindView(R.id.ARsm)
    TextView ARsm;
    @BindView(R.id.superview)
    SuperCircleView superview;
    @BindView(R.id.tablayout_fragment_power)
    TabLayout tablayoutFragmentPower;
    @BindView(R.id.vp_fragment_power)
    ViewPager vpFragmentPower;
    @BindView(R.id.rule)
    ImageView rule;
    @BindView(R.id.iv_headimg_power)
    ImageView ivHeadimgPower;
    @BindView(R.id.tv_energy_power)
    TextView tvEnergyPower;
    @BindView(R.id.tv_name_power)
    TextView tvNamePower;
    @BindView(R.id.btn_login_power)
    Button btnLoginPower;
    @BindView(R.id.ll_login_power)
    LinearLayout llLoginPower;
    /**
     * Replaced by each initCircle call; onHiddenChanged stops only the latest one.
     */
    private ValueAnimator valueAnimator;
    /**
     * Request code passed with the location settings intent.
     */
    private int GPS_REQUEST_CODE = 10;

    /**
     * 跳转GPS设置
     */
    private void openGPSSettings() {
        //检测GPS是否打开
        if (!checkGPSIsOpen()) {
            //未打开弹出提示框
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                            new
                                    DialogInterface.OnClickListener() {
                                        // The dialog is not cancelable, so the user must choose:
                                        // cancel closes the host activity.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //取消退出
                                            getActivity().finish();
                                        }
                                    })

                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //跳转GPS设置页面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings; the dialog is shown only when
                            // checkGPSIsOpen returns false.
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .setCancelable(false)
                    .show();

        }
    }

    /**
     * 检测GPS是否打开
     */
    private boolean checkGPSIsOpen() {
        // Only the GPS provider is checked; network location being on does not count as open.
        LocationManager locationManager = (LocationManager) getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_power;
    }

    @Override
    protected void initView() {
        // Runs once the views are bound: it wires the clicks, requests the profile, builds the
        // pager and starts the ring.
        ARsm.setOnClickListener(this);
        send.setOnClickListener(this);
        powerRank.setOnClickListener(this);
        rule.setOnClickListener(this);
        pick.setOnClickListener(this);
        getInfo();
        initVP();
        initCircle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the current animator is cancelled, stripped of listeners and ended so no
        // further updates reach the ring; null means initCircle has not run yet.
        if (hidden) {
            if (valueAnimator == null) {
                return;
            }
            valueAnimator.cancel();
            valueAnimator.removeAllListeners();
            valueAnimator.end();
        } else {
            // Shown again with no token: only the login panel is made visible, and the ring and
            // profile views are left as they were.
            if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                llLoginPower.setVisibility(View.VISIBLE);
                return;
            } else {
                llLoginPower.setVisibility(View.GONE);
                getInfo();
            }
            // The ring animation replays each time the fragment is shown while logged in.
            initCircle();

            // Views are filled from saved values straight away, so the last known profile shows
            // while getInfo is still loading.
            Glide.with(getContext())
                    .load(SpUtil.getString("headImg", ""))
                    .error(R.mipmap.ic_default)
                    .placeholder(R.mipmap.ic_default)
                    .bitmapTransform(new GlideCircleTransform(getContext()))
                    .into(ivHeadimgPower);
            tvNamePower.setText(SpUtil.getString("name", ""));
            tvEnergyPower.setText(SpUtil.getString("energy", "0"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume fetches the profile again when a token is stored; otherwise the login panel
        // is shown.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            llLoginPower.setVisibility(View.VISIBLE);
            return;
        } else {
            getInfo();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Repeats the token check so each caller shows the login panel when logged out; otherwise it
     * hides the panel and requests the profile for the stored token and memberId.
     */
    private void getInfo() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            llLoginPower.setVisibility(View.VISIBLE);
            return;
        }
        llLoginPower.setVisibility(View.GONE);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        // memberId falls back to 0 when none has been stored.
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0)));
        RequestBuilder.execute(RequestBuilder.getNetService().info(map), this.getClass().getSimpleName(), new
                QuShuiCallback<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean response) {
                        super.onSuccess(response);
                        // Every field is saved before the views update, so these views and later
                        // screens read the same stored values.
                        SpUtil.putString("phone", response.resultContent.phone);
                        SpUtil.putString("sex", response.resultContent.sex);
                        SpUtil.putString("username", response.resultContent.username);
                        SpUtil.putString("headImg", response.resultContent.headImg);
                        SpUtil.putString("nickName", response.resultContent.nickName);
                        SpUtil.putString("name", response.resultContent.name);
                        SpUtil.putString("inviteCode", response.resultContent.inviteCode);
                        SpUtil.putString("identityNumber", response.resultContent.identityNumber);
                        // Energy is stored as text and shown with "0" as the default when missing.
                        SpUtil.putString("energy", String.valueOf(response.resultContent.energy));

                        Glide.with(getContext())
                                .load(SpUtil.getString("headImg", ""))
                                .error(R.mipmap.ic_default)
                                .placeholder(R.mipmap.ic_default)
                                .bitmapTransform(new GlideCircleTransform(getContext()))
                                .into(ivHeadimgPower);
                        tvNamePower.setText(SpUtil.getString("name", ""));
                        tvEnergyPower.setText(SpUtil.getString("energy", "0"));
                    }

                    @Override
                    public void onEmpty(InfoBean info) {
                        super.onEmpty(info);
                    }

                    @Override
                    public void onFinalResponse(boolean success) {
                        super.onFinalResponse(success);
                    }
                });
        }


    private void initCircle() {
        superview.setShowSelect(false);
        // Counts from 0 to 100 over 1000 ms; each step is turned into a sweep angle for the ring.
        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(1000);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The animated value is an Integer; converting it through its text form yields the
                // int.
                int value = Integer.valueOf(String.valueOf(animation.getAnimatedValue()));
                // The ring may already be unbound when an update arrives, so a null ring ends that
                // update.
                if (superview == null) return;
                // Scales percent to degrees, for example 50 becomes (50 / 100) * 360 = 180 and 100
                // becomes 360.
                superview.setSelect((int) (((float) value / 100) * 360));

            }
        });
        valueAnimator.start();
    }

    private void initVP() {
        List<Fragment> fragments = new ArrayList<>();
        // Both tabs use PowerMySendFragment and differ only in the title passed to setTitle.
        fragments.add(new PowerMySendFragment().setTitle("我捡到的"));
        fragments.add(new PowerMySendFragment().setTitle("我遗失的"));
        vpFragmentPower.setAdapter(new RecommendAdapter(getChildFragmentManager(), fragments));
        tablayoutFragmentPower.setupWithViewPager(vpFragmentPower);

        TabUtil.setIndicator(tablayoutFragmentPower, 20, 20);
    }
    @Override
    public void onClick(View v) {
        // Most screens open in DrmpActivity with the fragment class as the "fragment" extra; the
        // send screen uses FrgActivity instead.
        switch (v.getId()) {
            case R.id.sendP:
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", SendPFragment.class));
                break;
            case R.id.PowerPick:
                // Without fine-location permission the request is made and this click stops, so
                // the pick screen opens on a later tap once permission is granted.
                if (!checkPermission(ACCESS_FINE_LOCATION)) {
                    // The request goes through the activity, so its result is delivered there with
                    // code REQUEST_PERMISSION_LOCATION (4).
                    ActivityCompat.requestPermissions(getActivity(), new String[]{ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);
                    return;
                }
               // With permission granted, GPS must also be on; otherwise the settings dialog is
               // offered instead of the pick screen.
               if (checkGPSIsOpen()){
                   startActivity(new Intent(getActivity(), DrmpActivity.class).putExtra("fragment", PowerPickFragment.class));
               }else {
                   //引导至GPS设置界面
                   openGPSSettings();
               }
                break;
            case R.id.PowerRank:
                startActivity(new Intent(getActivity(), DrmpActivity.class).putExtra("fragment", PowerRankFragment.class));
                break;
            case R.id.ARsm:
                startActivity(new Intent(getActivity(), DrmpActivity.class).putExtra("fragment", PowerArFragment.class));
                break;
            case R.id.rule:
                startActivity(new Intent(getActivity(), DrmpActivity.class).putExtra("fragment", PowerRuleFragment.class));
                break;
            default:
                break;
        }
    }
    public static final int REQUEST_PERMISSION_LOCATION = 4;
    public boolean checkPermission(@NonNull String permission) {
        int result = ActivityCompat.checkSelfPermission(getContext(), permission);
        // Only PERMISSION_GRANTED counts; a denied result returns false.
        return result == PackageManager.PERMISSION_GRANTED;
    }
    @OnClick(R.id.btn_login_power)
    public void onViewClicked() {
        // Opens the login screen; the profile loads on the next resume once a token is stored.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

}
