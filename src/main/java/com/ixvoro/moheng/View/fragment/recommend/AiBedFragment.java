/*
 * Drives a smart-mattress audio screen. Bluetooth state and bond listeners, registered with the
 * shared client, show whether Bluetooth is on and close the activity when the device is no longer
 * bonded. Two mode buttons load a looping stream into a MediaPlayer field, which is replaced each
 * time, and a play button toggles pause and resume. Plus and minus buttons step the music-stream
 * volume. A popup of sleep timers runs a countdown and schedules a pause, and it opens only while
 * isplay is true. The listeners are unregistered in onDestroy; the player, countdown and pending
 * pause are cleaned up in onDestroyView.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.EndCountTimer;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.manager.ClientManager;
import com.ixvoro.moheng.widge.ImgTxtView;
import com.ixvoro.moheng.widge.MyPopWindow;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;

public class AiBedFragment extends NikoBaseFragment implements View.OnClickListener
{
    private ImgTxtView itvSlow;
    private ImgTxtView itvMicSleep;
    private LinearLayout llIsplay;
    private ImgTxtView itvJia;
    private ImgTxtView itvJian;
    private LinearLayout llTimeclose;
    private TextView tvEndTime;

    /**
     * Set true when playback starts or resumes, and false on pause or timer expiry. It gates the
     * timer popup.
     */
    private boolean isplay;
    /**
     * Created anew each time the timer popup opens. setDelay dismisses it, so the popup must have
     * been shown before any timer item is clicked.
     */
    private MyPopWindow popWindow;
    /**
     * Display size read once in initView. It sizes the timer popup to full width and half height.
     */
    private int width;
    private int height;
    private TextView tvState;
    private MediaPlayer mediaPlayer;
    private EndCountTimer countTimer;


    /**
     * Holds the single pending timer pause, cleared when a new timer is set and when the view is
     * destroyed.
     */
    private Handler handler = new Handler();

    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener()
    {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed)
        {
            if (openOrClosed)
            {
                tvState.setText("当前状态:已启用");
            } else
            {
                tvState.setText("当前状态:已关闭");
            }
        }
    };

    private final BluetoothBondListener mBluetoothBondListener = new BluetoothBondListener()
    {
        @Override
        public void onBondStateChanged(String mac, int bondState)
        {
            // Any bond state other than bonded closes the hosting activity.
            if (bondState != BluetoothDevice.BOND_BONDED)
            {
                ToastUtil.toast("已断开连接");
                getBaseActivity().finish();
            }
        }
    };
    /**
     * These defaults are overwritten from the audio manager in initView.
     */
    private int maxVolume = 50;
    private int curVolume = 20;
    private int stepVolume = 0;
    private AudioManager audioMgr = null;
    private AssetManager assetMgr = null;

    @Override
    protected void initData()
    {

    }

    @Override
    public int initLayout()
    {
        return R.layout.fragment_aibed;
    }

    @Override
    protected void initView()
    {
        setTitle("智能床垫");

        Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        tvState = getBaseActivity().findViewById(R.id.tv_state_aibed);
        itvSlow = getBaseActivity().findViewById(R.id.itv_slow_aibed);
        itvMicSleep = getBaseActivity().findViewById(R.id.itv_micsleep);
        itvJia = getBaseActivity().findViewById(R.id.itv_jia_aibed);
        itvJian = getBaseActivity().findViewById(R.id.itv_jian_aibed);
        llIsplay = getBaseActivity().findViewById(R.id.ll_isplay_aibed);
        llTimeclose = getBaseActivity().findViewById(R.id.ll_timeclose_aibed);
        tvEndTime = getBaseActivity().findViewById(R.id.tv_endtime_aibed);


        itvSlow.setOnClickListener(this);
        itvMicSleep.setOnClickListener(this);
        llIsplay.setOnClickListener(this);
        itvJia.setOnClickListener(this);
        itvJian.setOnClickListener(this);
        llTimeclose.setOnClickListener(this);

        //设置蓝牙监听
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
        ClientManager.getClient().registerBluetoothBondListener(mBluetoothBondListener);

        mediaPlayer = new MediaPlayer();
        //声音管理
        audioMgr = (AudioManager) getBaseActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Steps of a sixth from the stream's current volume. Example: a maximum of 15 gives step 2.
        // A maximum below 6 gives a step of 0, so the volume buttons do nothing.
        curVolume = maxVolume / 2;
        stepVolume = maxVolume / 6;

        assetMgr = getBaseActivity().getAssets();

        // Sets the initial status text. Later changes come from mBluetoothStateListener.
        if (!ClientManager.getClient().isBluetoothOpened())
        {
            ToastUtil.toast("您的蓝牙没有开启");
            tvState.setText("当前状态:已关闭");
        } else
        {
            tvState.setText("当前状态:已启用");
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the same listener instances registered in initView.
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
        ClientManager.getClient().unregisterBluetoothBondListener(mBluetoothBondListener);
    }

    /**
     * Handles both the screen buttons and the popup timer items, since showTimeSelect registers
     * this fragment as their listener.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.itv_slow_aibed:
                play("http://audio-files.example/music/ibelievein.mp3");
                break;
            case R.id.itv_micsleep:
                play("http://audio-files.example/music/ibelievein.mp3");
                break;
            case R.id.ll_isplay_aibed:
                openclose();
                break;
            case R.id.itv_jia_aibed:
                // Starting from the live stream volume means changes made with the hardware keys
                // are respected. With a maximum of 15 and a step of 2, a volume of 14 becomes 16
                // and is clamped to 15.
                curVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) + stepVolume;
                if (curVolume >= maxVolume)
                {
                    curVolume = maxVolume;
                }
                adjustVolume();
                break;
            case R.id.itv_jian_aibed:
                // With a step of 2, a volume of 1 becomes -1 and is clamped to 0.
                curVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) - stepVolume;
                if (curVolume <= 0)
                {
                    curVolume = 0;
                }
                adjustVolume();
                break;
            case R.id.ll_timeclose_aibed:
                showTimeSelect(v);
                break;
            case R.id.tv_10_time:
                // Delays are in milliseconds. For example, 1000 * 60 * 10 is 600000 for ten
                // minutes, and the 120-minute case is 7200000, well within int range.
                setDelay(1000 * 60 * 10);
                break;
            case R.id.tv_20_time:
                setDelay(1000 * 60 * 20);
                break;
            case R.id.tv_30_time:
                setDelay(1000 * 60 * 30);
                break;
            case R.id.tv_60_time:
                setDelay(1000 * 60 * 60);
                break;
            case R.id.tv_120_time:
                setDelay(1000 * 60 * 120);
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the popup, replaces any running countdown with a new one shown in tvEndTime, and
     * schedules a pause after the chosen delay.
     */
    private void setDelay(long delay)
    {
        popWindow.dismiss();
        if (countTimer != null)
        {
            countTimer.cancel();
        }
        countTimer = new EndCountTimer(delay, 1000, tvEndTime);
        countTimer.start();
        // Clears any earlier pending pause so that only the newest timer takes effect.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // The field is read when the timer fires, so the pause applies to whichever player
                // is current then, even if play replaced it after scheduling.
                if (mediaPlayer != null)
                {
                    mediaPlayer.pause();
                    isplay = false;
                }
            }
        }, delay);

    }


    /**
     * Refuses with a toast until something is playing. Otherwise it builds the timer popup and
     * routes each item's click back to onClick.
     */
    private void showTimeSelect(View v)
    {
        if (!isplay)
        {
            ToastUtil.toast("请选择模式");
            return;
        }
        View contentView = View.inflate(getContext(), R.layout.pop_timeselect, null);
        TextView tv_10_time = contentView.findViewById(R.id.tv_10_time);
        TextView tv_20_time = contentView.findViewById(R.id.tv_20_time);
        TextView tv_30_time = contentView.findViewById(R.id.tv_30_time);
        TextView tv_60_time = contentView.findViewById(R.id.tv_60_time);
        TextView tv_120_time = contentView.findViewById(R.id.tv_120_time);

        tv_10_time.setOnClickListener(this);
        tv_20_time.setOnClickListener(this);
        tv_30_time.setOnClickListener(this);
        tv_60_time.setOnClickListener(this);
        tv_120_time.setOnClickListener(this);
        popWindow = new MyPopWindow(getActivity(), v, contentView);
        popWindow.showChangeWindow(width, height / 2, Gravity.BOTTOM);
    }


    /**
     * Toggles the current player between paused and playing and keeps isplay in step with it.
     */
    private void openclose()
    {
        if (isplay)
        {

            mediaPlayer.pause();
            ToastUtil.toast("已暂停");
            isplay = false;

        } else
        {
            mediaPlayer.start();
            ToastUtil.toast("播放");
            isplay = true;

        }

    }

    /**
     * Stops and releases the current player, then builds a new one for the URL. Only one stream
     * plays at a time.
     */
    private void play(String url)
    {
        mediaPlayer.stop();
        mediaPlayer.release();

        try
        {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and playback begins in the prepared callback. isplay
            // stays false until then.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp)
                {
                    mediaPlayer.start();
                    ToastUtil.toast("开始播放");
                    isplay = true;
                }
            });
            // Looping keeps the stream repeating until it is paused or replaced.
            mediaPlayer.setLooping(true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView()
    {
        // Stops and releases the player, playing or paused.
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (countTimer != null)
        {
            countTimer.cancel();
        }
        // Drops a pending timer pause so it cannot run after the player has been released.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(0);
        super.onDestroyView();
    }


    /**
     * Applies curVolume to the music stream. FLAG_PLAY_SOUND plays a feedback tone on change.
     */
    private void adjustVolume()
    {
        audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume,       //第二个参数为音量 
                AudioManager.FLAG_PLAY_SOUND);
    }
}
