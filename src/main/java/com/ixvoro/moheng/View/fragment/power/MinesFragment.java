/*
 * Runs the mining screen. Ore area data comes from the server, ore tiles float at random spots,
 * and tapping one collects its energy. When the screen becomes visible through onResume or an
 * unhide, the refresh receiver is registered, the current track is remembered, and intoOreArea
 * runs unless tiles are already placed. intoOreArea fills the header, scatters tiles through
 * initPop, and either resumes mining or shows the start button. startDig and start run the frame
 * animation and the looping "mine" sound. onPause and the hidden branch of onHiddenChanged tear
 * all of this down and restore the earlier track. The refresh broadcast reloads the area from
 * scratch.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DisplayUtils;
import com.ixvoro.moheng.Util.GlideCircleTransform;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.DrmpActivity;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.fragment.mine.MyAccountActivity;
import com.ixvoro.moheng.manager.BroadcastManager;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.IntoOreBean;
import com.bumptech.glide.Glide;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

public class MinesFragment extends NikoBaseFragment implements View.OnClickListener {


    /**
     * Request code sent with the location permission request issued by the steal button.
     */
    public int REQUEST_PERMISSION_LOCATION = 4;
    private LinearLayout llSteal, llRank, llState, llHead, llDiamond;
    private ImageView ivMinerMines, ivHeadImg;
    private ImageButton ibStartMine;
    private RelativeLayout rlContent;
    private AnimationDrawable animation;
    private TextView tvHeadName, tvHeadEnergy;
    /**
     * A single receiver instance is reused, so every register and unregister below refers to the
     * same object.
     */
    private RefreshReceiver refreshReceiver = new RefreshReceiver();
    private IntentFilter filter;
    /**
     * Filled from each intoOreArea response and sent with every collect request; it stays 0 until
     * the first response arrives.
     */
    private long areaId;
    /**
     * Looping sound track; its id "mine" is how teardown recognises that the mining sound, not the
     * user's music, is playing.
     */
    private SongInfo mine;
    /**
     * Track that was playing when the screen became visible; teardown plays it again if it is not
     * the mining sound.
     */
    private SongInfo previousMusic;
    private boolean MiningState;

    /**
     * Ores currently shown as tiles. A non-empty list means tiles are already on screen, and that
     * blocks reloading in onResume, onHiddenChanged and intoOreArea until teardown clears it.
     */
    private List<IntoOreBean.ResultContentBean.OrelistBean> orelist;
    /**
     * Request code for the system location settings screen opened from the GPS dialog.
     */
    private int GPS_REQUEST_CODE = 10;

    @Override
    public int initLayout() {
        return R.layout.fragment_mines;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        // Only this action is accepted, matching the check inside RefreshReceiver.
        filter = new IntentFilter();
        filter.addAction("action_refresh_kuangchang");
        orelist = new ArrayList<>();
        // The id and asset URL are set once here; start replays this same SongInfo each time
        // mining begins.
        mine = new SongInfo();
        mine.setSongId("mine");
        mine.setSongUrl("file:///android_asset/mine.wav");
        //矿工
        ivMinerMines = getBaseActivity().findViewById(R.id.iv_miner_mines);
        //开始挖矿
        ibStartMine = getBaseActivity().findViewById(R.id.ib_mines);
        //控件们
        rlContent = getBaseActivity().findViewById(R.id.rl_content_mines);
        // Every view is looked up through the host activity's hierarchy, not a fragment root view,
        // so the layout must already be attached to the activity.
        llSteal = getBaseActivity().findViewById(R.id.ll_steal_mines);
        llState = getBaseActivity().findViewById(R.id.ll_state_mines);
        llRank = getBaseActivity().findViewById(R.id.ll_rank_mines);
        ivHeadImg = getBaseActivity().findViewById(R.id.iv_headimg_mines);
        tvHeadName = getBaseActivity().findViewById(R.id.tv_headname_mines);
        tvHeadEnergy = getBaseActivity().findViewById(R.id.tv_headenergy_mines);
        llHead = getBaseActivity().findViewById(R.id.ll_head_mines);
        llDiamond = getBaseActivity().findViewById(R.id.ll_diamond_mines);
        //点击事件
        llState.setOnClickListener(this);
        llRank.setOnClickListener(this);
        llSteal.setOnClickListener(this);
        ivMinerMines.setOnClickListener(this);
        //开始工作
        ibStartMine.setOnClickListener(this);
        //点击头像
        llHead.setOnClickListener(this);
        llDiamond.setOnClickListener(this);
        //挖矿动画
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_mining);

    }

    @Override
    public void onClick(View v) {
        // The state button and the diamond button both open MyStateFragment.
        switch (v.getId()) {
            case R.id.ib_mines://点击开始挖矿
                startDig();
                break;
            case R.id.ll_steal_mines://点击窃取
                // Stealing needs fine location permission and GPS turned on. Without permission
                // the system prompt is shown. Without GPS the settings dialog is shown. In both
                // cases the steal screen is not opened on this tap.
                if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (checkGPSIsOpen()) {
                        startActivity(new Intent(getActivity(), DrmpActivity.class).putExtra("fragment", PowerPickFragment.class));
                    } else {
                        openGPSSettings();
                    }
                } else {
                    // Because the request is made on the activity, the result is delivered to the
                    // activity's onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);
                }

                break;
            case R.id.ll_state_mines://点击动态
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MyStateFragment.class));
                break;
            case R.id.ll_rank_mines://点击排行
                startActivity(new Intent(getActivity(), DrmpActivity.class).putExtra("fragment", PowerRankFragment.class));
                break;
            case R.id.ll_head_mines://点击头像
                startActivity(new Intent(getActivity(), MyAccountActivity.class).putExtra("type", "view"));
                break;
            case R.id.ll_diamond_mines://点击右上角钻石
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MyStateFragment.class));
                break;
        }
    }

    /**
     * 点击开始挖矿按钮
     */
    private void startDig() {
        // The token falls back to an empty string when none is stored.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().oreDig(params), getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                super.onSuccess(model);
                // The start button is hidden only after the server accepts the dig; a business
                // failure leaves it visible and shows the server's message.
                ibStartMine.setVisibility(View.GONE);
                start();
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                ToastUtil.toast(e.getMessage());
            }
        });
    }

    /**
     * 开始挖矿
     */
    protected void start() {
        // The drawable is always assigned. The animation and sound are started only when the
        // animation is not already running, so a repeated call does not restart the loop or
        // interrupt the sound.
        ivMinerMines.setImageDrawable(animation);
        if (animation != null && !animation.isRunning()) {
            animation.start();
            // Any music playing is stopped before the mining sound starts in play mode 1. Teardown
            // relies on previousMusic to bring that music back.
            MusicManager.get().stopMusic();
            MusicManager.get().setPlayMode(1);
            MusicManager.get().playMusicByInfo(mine);
        }
    }

    //判断权限
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    //打开GPS设置界面
    private void openGPSSettings() {
        // 转到手机设置界面，用户设置GPS
        if (!checkGPSIsOpen()) {
            // 没有打开则弹出对话框
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    // 拒绝, 关闭当前页面
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                // Declining closes the whole host activity, not just this screen.
                                // Because the dialog is not cancelable, the user must choose one
                                // of the two buttons.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The fragment's startActivityForResult is used, so the result comes
                            // back to this fragment with GPS_REQUEST_CODE.
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }


    //检查GPS是否打开
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network-based location being on does not pass this check.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void intoOreArea() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().IntoOreArea(params), getClass().getSimpleName(), new QuShuiCallback<IntoOreBean>() {
            @Override
            public void onSuccess(IntoOreBean model) {
                super.onSuccess(model);
                // Stored for clickDiamond, which sends it with each collect request.
                areaId = model.resultContent.areaId;
                // The avatar is cropped into a circle, and ic_default is shown while loading and
                // on error.
                Glide.with(getContext()).load(model.resultContent.headImg).centerCrop().error(R.mipmap.ic_default).placeholder(R.mipmap.ic_default).bitmapTransform(new GlideCircleTransform(getContext())).into(ivHeadImg);
                tvHeadName.setText(model.resultContent.nickName);
                tvHeadEnergy.setText(String.valueOf(model.resultContent.energy));
                // Tiles are placed only when the response has ores and none are shown yet. The
                // early return exits onSuccess completely, so the closeDate and isDig check below
                // is skipped in that case.
                if (model.resultContent.orelist != null && model.resultContent.orelist.size() != 0) {
                    if (orelist.size() != 0)
                        return;
                    orelist.clear();
                    orelist.addAll(model.resultContent.orelist);
                    initPop(orelist);
                }
                // closeDate is compared with epoch milliseconds. Before the close time, a true
                // isDig resumes the animation and sound, and a false isDig shows the start button.
                // After the close time, the button is always shown.
                if (System.currentTimeMillis() < model.resultContent.closeDate) {
                    if (model.resultContent.isDig)
                        start();
                    else ibStartMine.setVisibility(View.VISIBLE);
                } else {
                    ibStartMine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
            }
        });
    }

    private void initPop(List<IntoOreBean.ResultContentBean.OrelistBean> orelist) {
        //获取手机屏幕信息
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //宽高
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        //居上对齐最小距离
        int min_y = DisplayUtils.dp2px(getContext(), 60);
        //居上对齐最大距离
        int max_y_top = height - DisplayUtils.dp2px(getContext(), 380);
        //居右对齐最大距离
        int max_x_right = width - DisplayUtils.dp2px(getContext(), 50);
        Random random = new Random();

        // Random.nextInt throws if its bound is not positive. The screen therefore needs more than
        // 380dp of height and 50dp of width once converted.
        for (int i = 0; i < orelist.size(); i++) {
            // For example, if min_y is 180 and max_y_top is 780: nextInt gives 0–779, the modulo
            // by 601 maps that to 0–600, and adding 180 gives 180–780.
            int y = random.nextInt(max_y_top) % (max_y_top - min_y + 1) + min_y;
            // The raw value is always below max_x_right + 1, so the modulo leaves it unchanged and
            // x falls in 0 to max_x_right − 1.
            int x = random.nextInt(max_x_right) % (max_x_right + 1);
            View v = View.inflate(getContext(), R.layout.tips_diamond_mines, null);
            TextView tvEnergy = v.findViewById(R.id.tv_energy_tips_diamond);
            tvEnergy.setText(String.valueOf(orelist.get(i).energy));
            v.setX(x);
            v.setY(y);
            rlContent.addView(v);
            // Each tile bobs 5 pixels up and down around y once per second, forever, because -1
            // repeats indefinitely. The random start delay of up to 2 seconds keeps the tiles out
            // of step.
            ObjectAnimator lastPoint = ObjectAnimator.ofFloat(v, "translationY", y, y - 5, y, y + 5, y);
            lastPoint.setDuration(1000);
            lastPoint.setStartDelay(random.nextInt(2000));
            lastPoint.setInterpolator(new LinearInterpolator());
            lastPoint.setRepeatCount(-1);
            lastPoint.start();
            // The index is captured and orelist is read at click time. Tiles and list entries are
            // cleared together in every teardown, so an index never outlives its tile.
            int finalI = i;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickDiamond(v, orelist.get(finalI).id, orelist.get(finalI).energy);
                }
            });


        }
    }

    /***
     * 拾取钻石
     * @param v
     */
    private void clickDiamond(View v, long energyId, double energy) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", SpUtil.getString("token", ""));
        // The member id falls back to 0 when none is stored.
        params.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0)));
        params.put("energyId", String.valueOf(energyId));
        params.put("areaId", String.valueOf(areaId));
        RequestBuilder.execute(RequestBuilder.getNetService().oreCollectEnergy(params), getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                super.onSuccess(model);
                AssetFileDescriptor fileDescriptor;
                // A new MediaPlayer is created for each pick and released when playback completes.
                // Any failure to play is only printed, and the tile is still removed and counted.
                try {
                    fileDescriptor = getActivity().getAssets().openFd("pick.wav");
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    // The descriptor can be closed once setDataSource has taken its offset and
                    // length.
                    fileDescriptor.close();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the tile is removed; the collected entry stays in orelist, which keeps the
                // list non-empty until the next teardown.
                rlContent.removeView(v);
                ToastUtil.toast("拾取成功");
                // The header text must parse as a number; it is set from the response's energy.
                // For example, "12.5" plus a tile worth 3.0 shows "15.5".
                double oldEnergy = Double.parseDouble(tvHeadEnergy.getText().toString().trim());
                double newEnergy = oldEnergy + energy;
                tvHeadEnergy.setText(String.valueOf(newEnergy));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding runs the same teardown as onPause. The receiver is unregistered, tiles and ores
        // are cleared, the static miner image returns and the animation stops.
        if (hidden) {
            BroadcastManager.getManager().unregisterReceiver(refreshReceiver);
            rlContent.removeAllViews();
            orelist.clear();
            ivMinerMines.setImageDrawable(getResources().getDrawable(R.mipmap.ic_miner));
            if (animation != null && animation.isRunning()) {
                animation.stop();
            }
            SongInfo play = MusicManager.get().getCurrPlayingMusic();
            if (play == null) {
                // With nothing playing there is no mining sound to stop and no track to restore.
                return;
            }
            // The earlier track is resumed only if the mining sound is what is playing now, and
            // only if the remembered track is not itself the mining sound.
            if ("mine".equals(play.getSongId())) {
                MusicManager.get().stopMusic();
                if (previousMusic != null && !"mine".equals(previousMusic.getSongId())) {
                    MusicManager.get().playMusicByInfo(previousMusic);

                }
            }
        } else {
            BroadcastManager.getManager().registerReceiver(refreshReceiver, filter);
            // This is captured before any mining starts, so it records the user's own music rather
            // than the mining sound.
            previousMusic = MusicManager.get().getCurrPlayingMusic();
            // Tiles already shown mean the area is loaded, so no request is sent.
            if (orelist != null && orelist.size() != 0)
                return;
            intoOreArea();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This mirrors the shown branch of onHiddenChanged.
        BroadcastManager.getManager().registerReceiver(refreshReceiver, filter);
        previousMusic = MusicManager.get().getCurrPlayingMusic();
        if (orelist != null && orelist.size() != 0)
            return;

        // The area is loaded only when the first visible fragment in the manager is a
        // MinesFragment. This keeps a hidden tab from sending the request.
        if (getVisibleFragment() != null && getVisibleFragment() instanceof MinesFragment)
            intoOreArea();
    }

    //获取当前显示的Fragment
    public Fragment getVisibleFragment() {
        // This returns the first visible fragment in the manager's list order, or null when none
        // is visible.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This tears down exactly like the hidden branch of onHiddenChanged, so leaving by either
        // path leaves the same state.
        BroadcastManager.getManager().unregisterReceiver(refreshReceiver);
        rlContent.removeAllViews();
        orelist.clear();
        ivMinerMines.setImageDrawable(getResources().getDrawable(R.mipmap.ic_miner));
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        SongInfo play = MusicManager.get().getCurrPlayingMusic();
        if (play == null) {
            return;
        }
        if ("mine".equals(play.getSongId())) {
            MusicManager.get().stopMusic();
            if (previousMusic != null && !"mine".equals(previousMusic.getSongId())) {
                MusicManager.get().playMusicByInfo(previousMusic);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getManager().unregisterReceiver(refreshReceiver);
    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Tiles, ores and the animation are reset before intoOreArea runs. Because the list is
            // now empty, the response places a fresh set of tiles and re-evaluates the mining
            // state.
            if ("action_refresh_kuangchang".equals(intent.getAction())) {
                rlContent.removeAllViews();
                orelist.clear();
                ivMinerMines.setImageDrawable(getResources().getDrawable(R.mipmap.ic_miner));
                if (animation != null && animation.isRunning()) {
                    animation.stop();
                }
                intoOreArea();
            }
        }
    }
}
