/*
 * Drives a bed control screen. Its buttons start music through MusicManager, change the system
 * music-stream volume, set a sleep timer and show a tip dialog. The Bluetooth state and bond
 * listeners registered in initView keep the status label and the tag row in step with the adapter,
 * and onDestroy removes both listeners and cancels any countdown. initView must run before any
 * click, because it builds the song entries, finds the views and computes the volume step.
 * Choosing a timer takes two taps: the timer row opens a popup, and its five items route back
 * through the same onClick to setDelay, which dismisses that popup.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.EndCountTimer;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.manager.ClientManager;
import com.ixvoro.moheng.widge.CustomAlertDialog;
import com.ixvoro.moheng.widge.ImgTxtView;
import com.ixvoro.moheng.widge.MyPopWindow;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves both the screen's own views and the popup items, dispatching on the view id.
 */
public class AiBedFragment2 extends NikoBaseFragment implements View.OnClickListener {
    private LinearLayout llIsplay,llTimeclose,llTag;
    private TextView tvState,tvEndTime;
    private ImgTxtView itvSlow,itvMicSleep,itvJia,itvJian,itvShuHuan,itvTigan;
    private MyPopWindow popWindow;
    private int width, height;
    private EndCountTimer countTimer;
    /**
     * Filled with three entries by initView and handed whole to playMusic, which starts at index
     * 0.
     */
    private List list=new ArrayList<SongInfo>();
    private SongInfo shengbo,shuimian;
    private CustomAlertDialog customAlertDialog;
    /**
     * Opening only changes the label; closing also hides the tag row, which only the bond listener
     * shows again.
     */
    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            if (openOrClosed){
                tvState.setText("当前状态:已启用");

            }else {
                tvState.setText("当前状态:已关闭");
                llTag.setVisibility(View.INVISIBLE);

            }
        }
    };
    /**
     * Shows the tag row only for BOND_BONDED and hides it for every other bond state, whatever mac
     * is reported.
     */
    private final BluetoothBondListener mBluetoothBondListener = new BluetoothBondListener() {
        @Override
        public void onBondStateChanged(String mac, int bondState) {
            if (bondState!= BluetoothDevice.BOND_BONDED){
               llTag.setVisibility(View.INVISIBLE);
            }else if (bondState== BluetoothDevice.BOND_BONDED){
               llTag.setVisibility(View.VISIBLE);
            }
        }
    };


    //声音控制

    private int maxVolume =50;    //最大音量值
    /**
     * Overwritten before each use: initView sets it to half the maximum (max 15 gives 7), and each
     * plus or minus tap recomputes it from the stream's live volume.
     */
    private int curVolume =20;    //当前音量值
    private int stepVolume=0;    //每次调整的音量幅度
    private AudioManager audioMgr = null;    //Audio管理器，用了控制音量
    private AssetManager assetMgr = null;
    /**
     * Cleared by the first onHiddenChanged that shows the fragment, so the Bluetooth-off toast can
     * appear at most once.
     */
    private boolean isFirst=true;

    @Override
    public int initLayout() {
        return R.layout.fragment_aibed;
    }

    @Override
    protected void initView() {
        SongInfo info1 = new SongInfo();
        info1.setSongId("song1");
        SongInfo info2 = new SongInfo();
        info2.setSongId("song2");
        SongInfo info3 = new SongInfo();
        info3.setSongId("song3");
        info1.setSongUrl("http://media.example/music/%E8%88%92%E7%BC%93%E9%9F%B3%E4%B9%901.mp3");
        info2.setSongUrl("http://media.example/music/%E8%88%92%E7%BC%93%E9%9F%B3%E4%B9%902.mp3");
        info3.setSongUrl("http://media.example/music/%E8%88%92%E7%BC%93%E9%9F%B3%E4%B9%903.mp3");
        list.add(info1);
        list.add(info2);
        list.add(info3);
        shengbo = new SongInfo(); //声波按摩
        shengbo.setSongUrl("http://media.example/music/%E5%A3%B0%E6%B3%A2%E6%8C%89%E6%91%A9.mp3");
        shuimian = new SongInfo();    //睡眠
        shuimian.setSongUrl("http://media.example/music/sleep.mp3");
        // Built once and reused by every tip tap; its positive button only dismisses it.
        customAlertDialog = new CustomAlertDialog(getContext());
        customAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customAlertDialog.dismiss();
            }
        });
        setTitleVisibility(View.GONE);
        setLeftEnable();
        // The display size is kept so that showTimeSelect can make the popup full width and half
        // the screen height.
        Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        tvState=getBaseActivity().findViewById(R.id.tv_state_aibed);
        itvSlow=getBaseActivity().findViewById(R.id.itv_slow_aibed);
        itvShuHuan=getBaseActivity().findViewById(R.id.itv_shuhuan_aibed);
        itvMicSleep=getBaseActivity().findViewById(R.id.itv_micsleep);
        itvJia=getBaseActivity().findViewById(R.id.itv_jia_aibed);
        itvJian=getBaseActivity().findViewById(R.id.itv_jian_aibed);
        itvTigan=getBaseActivity().findViewById(R.id.itv_tigan);
        llIsplay=getBaseActivity().findViewById(R.id.ll_isplay_aibed);
        llTimeclose=getBaseActivity().findViewById(R.id.ll_timeclose_aibed);
        tvEndTime=getBaseActivity().findViewById(R.id.tv_endtime_aibed);
        llTag=getBaseActivity().findViewById(R.id.ll_tag_aibed);


        itvSlow.setOnClickListener(this);
        itvMicSleep.setOnClickListener(this);
        llIsplay.setOnClickListener(this);
        itvJia.setOnClickListener(this);
        itvJian.setOnClickListener(this);
        llTimeclose.setOnClickListener(this);
        itvShuHuan.setOnClickListener(this);
        itvTigan.setOnClickListener(this);
        tvState.setOnClickListener(this);
        // These two registrations are paired with the unregistrations in onDestroy.
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
        ClientManager.getClient().registerBluetoothBondListener(mBluetoothBondListener);
        //获得音频管理器
        audioMgr = (AudioManager) getBaseActivity().getSystemService(Context.AUDIO_SERVICE);
        //获得最大音量值
        maxVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //设置当前音量值
        curVolume = maxVolume/2;
        // Six steps span the range, taken from the stream's current volume. With a max of 15 the
        // step is 2. If the max is below 6 the step is 0, and the plus and minus buttons then
        // change nothing.
        stepVolume=maxVolume/6;
        //获得AssetManager对象
        assetMgr = getBaseActivity().getAssets();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed so that Bluetooth events no longer touch this fragment's views.
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
        ClientManager.getClient().unregisterBluetoothBondListener(mBluetoothBondListener);
        // countTimer stays null until the first timer choice, so the check covers a screen that
        // never set one.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_isplay_aibed://开始或暂停
                openclose();
                break;
            case R.id.ll_timeclose_aibed://定时关闭
                showTimeSelect(v);
                break;
            // The products are computed in int and widened to long at the call: 60 minutes is
            // 3,600,000 ms, and 120 minutes is 7,200,000 ms, well inside the int range.
            case R.id.tv_60_time://60分钟
                setDelay(1000 * 60 * 60);
                break;
            case R.id.tv_10_time://10分钟
                setDelay(1000 * 60 * 10);
                break;
            case R.id.tv_20_time://20分钟
                setDelay(1000 * 60 * 20);
                break;

            case R.id.tv_30_time://30分钟
                setDelay(1000 * 60 * 30);
                break;
            case R.id.tv_120_time://120分钟
                setDelay(1000 * 60 * 60 * 2);
                break;
            case R.id.itv_jia_aibed://增加音量
                // Starts from the stream's real volume rather than curVolume, so outside changes
                // are respected: with the stream at 14, a step of 2 and a max of 15, 16 is capped
                // to 15.
                curVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) + stepVolume;
                if (curVolume >= maxVolume) {
                    curVolume = maxVolume;
                }
                adjustVolume();
                break;
            case R.id.itv_jian_aibed:   //减小音量
                // With the stream at 1 and a step of 2, the result -1 is clamped to 0 before it is
                // applied.
                curVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) - stepVolume;
                if (curVolume <= 0) {
                    curVolume = 0;
                }
                adjustVolume();
                break;
            case R.id.itv_shuhuan_aibed://播放舒缓音乐
                ToastUtil.toast("正在加载音乐");
                // Stops the current track first so the playlist replaces it, then plays the
                // three-entry list from index 0 in play mode 2.
                MusicManager.get().stopMusic();
                MusicManager.get().setPlayMode(2);
                MusicManager.get().playMusic(list, 0, true);
                break;
            case R.id.itv_slow_aibed://播放声波按摩
                play(shengbo);
                break;
            case R.id.itv_micsleep://播放睡眠
                play(shuimian);
                break;
            case R.id.itv_tigan://提示
                customAlertDialog.show();
                break;
            case R.id.tv_state_aibed://连接床垫设备
                // FrgActivity receives the fragment class to host through the "fragment" extra.
                startActivity(new Intent(getContext(), FrgActivity.class).putExtra("fragment", DeviceManageFragment.class));
                break;

        }

    }

    /***
     * 设置延时
     * @param delay 延时毫秒数
     */
    private void setDelay(long delay) {
        // popWindow is only assigned in showTimeSelect, and setDelay is reached only from that
        // popup's items, so the popup must exist first.
        popWindow.dismiss();
        // Cancelling the old countdown leaves only one timer writing to tvEndTime; a new choice
        // replaces the old one rather than adding to it.
        if (countTimer != null) {
            countTimer.cancel();
        }
        // Ticks every 1000 ms, and the timer writes the remaining time into tvEndTime.
        countTimer = new EndCountTimer(delay, 1000L, tvEndTime);
        countTimer.start();
        // The music pause is scheduled with the same delay, so the on-screen countdown and the
        // pause end together.
        MusicManager.get().pausePlayInMillis(delay);
    }

    private void showTimeSelect(View v) {
        // The popup opens only while music is playing, so a timer can be set only on active
        // playback.
        if (!MusicManager.isPlaying()) {
            ToastUtil.toast("请播放音乐");
            return;
        }
        // The popup layout is inflated fresh on each opening, and a new MyPopWindow replaces the
        // field that setDelay later dismisses.
        View view =  View.inflate(getContext(),R.layout.pop_timeselect,null);
        TextView tv10=view.findViewById(R.id.tv_10_time);
        TextView tv20=view.findViewById(R.id.tv_20_time);
        TextView tv30=view.findViewById(R.id.tv_30_time);
        TextView tv60=view.findViewById(R.id.tv_60_time);
        TextView tv120=view.findViewById(R.id.tv_120_time);
        tv10.setOnClickListener(this);
        tv20.setOnClickListener(this);
        tv30.setOnClickListener(this);
        tv60.setOnClickListener(this);
        tv120.setOnClickListener(this);
        popWindow = new MyPopWindow(getActivity(), v,view);
        popWindow.showChangeWindow(width, height / 2, Gravity.BOTTOM);
    }
    private void openclose() {
        // When MusicManager.isIdea() is true the tap does nothing and shows no toast.
        if (MusicManager.isIdea()) {
            return;
        } else if (MusicManager.isPlaying()) {
            MusicManager.get().pauseMusic();
            ToastUtil.toast("已暂停");
        } else {
            MusicManager.get().resumeMusic();
            ToastUtil.toast("继续播放");
        }
    }
    /**
     * Single-track path: reset and play mode 1, where the soothing playlist path uses stopMusic
     * and play mode 2.
     */
    private void play(SongInfo info) {
        ToastUtil.toast("正在加载音乐");
        MusicManager.get().reset();
        MusicManager.get().setPlayMode(1);
        MusicManager.get().playMusicByInfo(info);
    }


    /**
     * 调整音量大小
     */
    private void adjustVolume(){
        //调用AudioManager对象的setStreamVolume()方法设置音量
        audioMgr.setStreamVolume(
                AudioManager.STREAM_MUSIC,    //音频流类型--音乐
                curVolume,    //音量值
                AudioManager.FLAG_PLAY_SOUND    //调整音量时播放提示音
        );
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again, re-reading the adapter state rather than
        // relying on the state listener.
        if (!hidden){
            // The "closed" toast appears only on the first showing; the label follows the state.
            if (!ClientManager.getClient().isBluetoothOpened()){
                if (isFirst) {
                    ToastUtil.toast("您的蓝牙没有开启");
                }
                tvState.setText("当前状态:已关闭");
            }else {
                tvState.setText("当前状态:已启用");
            }
            // Cleared whether or not Bluetooth is on, so the toast appears only if Bluetooth is
            // off at the first showing.
            isFirst=false;

        }
    }
}
