/*
 * Shows another member's ore area and lets the user collect its energy. initView reads the area
 * passed as the intent extra "object", finds the views through the hosting activity and prepares a
 * pick sound, so initData, which uses that area's id, depends on it having run. initData's request
 * fills the header with avatar, nickname and energy, and scatters one floating, tappable bubble
 * per returned energy item. It also starts the mining animation and looped sound if the area is
 * still open and being dug. A tapped bubble sends a collect request, and only on success is the
 * bubble removed. onDestroy clears the bubbles, restores the idle miner image and stops the
 * animation and music.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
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
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.fragment.mine.MyAccountActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.IntoOreBean;
import com.ixvoro.moheng.requestbean.OreAroundBean;
import com.bumptech.glide.Glide;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

import java.util.List;
import java.util.Random;
import java.util.TreeMap;

public class StealEnergyFragment extends NikoBaseFragment
{

    private ImageView ivMinerMines;
    private RelativeLayout rlContent;
    private ImageView ivHeadImg;
    private TextView tvHeadName;
    private TextView tvHeadEnergy;
    private LinearLayout llHead;
    private LinearLayout llDiamond;


    /**
     * Music-library track for the mining loop, built in initView and handed to the music manager
     * by start().
     */
    private SongInfo mine;

    private AnimationDrawable animation;
    private SongInfo currPlayingMusic;
    /**
     * Area from the intent extra. Its oreAreaId keys both the area and collect requests, and its
     * memberId gates the header and diamond clicks.
     */
    private OreAroundBean.ResultContentBean bean;
    /**
     * Pick sound prepared once from the pick.wav asset and replayed after each successful collect.
     */
    private MediaPlayer player;

    @Override
    protected void initData()
    {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        map.put("areaId", String.valueOf(bean.oreAreaId));
        RequestBuilder.execute(RequestBuilder.getNetService().IntoOreArea(map), getClass().getSimpleName(), new QuShuiCallback<IntoOreBean>() {
            @Override
            public void onSuccess(IntoOreBean response)
            {
                super.onSuccess(response);
                Glide.with(getContext()).load(response.resultContent.headImg).centerCrop()
                        .error(R.mipmap.ic_default)
                        .placeholder(R.mipmap.ic_default)
                        .bitmapTransform(new GlideCircleTransform(getContext())).into(ivHeadImg);
                tvHeadName.setText(response.resultContent.nickName);
                tvHeadEnergy.setText(String.valueOf(response.resultContent.energy));

                // A null or empty list leaves the area without bubbles. The header is still
                // filled.
                if (response.resultContent.orelist != null && response.resultContent.orelist.size() != 0)
                {
                    initPop(response.resultContent.orelist);
                }

                // Once the current time reaches closeDate the screen stays idle. Before that, the
                // mining animation runs only when the response says the area is being dug.
                if (System.currentTimeMillis() >= response.resultContent.closeDate)
                {
                    return;
                } else
                {
                    if (response.resultContent.isDig)
                    {
                        start();
                    }
                }

            }

            @Override
            public void onBusinessFailure(Exception e)
            {
                super.onBusinessFailure(e);
            }
        });

    }

    /**
     * Places one bubble per energy item at a random spot inside a trimmed screen rectangle, starts
     * its bobbing animation and wires it to clickDiamond.
     */
    private void initPop(List<IntoOreBean.ResultContentBean.OrelistBean> orelist)
    {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        // The 60dp top margin is converted to pixels below, so the lowest allowed Y is
        // device-dependent.
        int minY = 60;
        int minX = 0;

        minY = DisplayUtils.dp2px(getContext(), minY);

        // Removes 380dp from the usable height, so bubbles fall between the top margin and that
        // trimmed bottom.
        screenHeight -= DisplayUtils.dp2px(getContext(), 380);
        screenWidth -= DisplayUtils.dp2px(getContext(), 50);
        Random random = new Random();
        for (int i = 0; i < orelist.size(); i++)
        {

            // nextInt(screenHeight) is below screenHeight, so the modulo by (screenHeight -
            // minY + 1) keeps the result in [0, screenHeight - minY], and adding
            // minY gives [minY, screenHeight]. Example: screenHeight 1000 and minY
            // 180 give 180..1000. nextInt throws if the trimmed height is zero or negative.
            int y = random.nextInt(screenHeight) % (screenHeight - minY + 1) + minY;
            // minX is 0, so X falls in [0, screenWidth - 1]. The 50dp trimmed from the width
            // keeps a bubble's left edge off the right border.
            int x = random.nextInt(screenWidth) % (screenWidth - minX + 1) + minX;

            View contentView = View.inflate(getContext(), R.layout.tips_diamond_mines, null);
            TextView tvEnergy = contentView.findViewById(R.id.tv_energy_tips_diamond);
            tvEnergy.setText(String.valueOf(orelist.get(i).energy));
            contentView.setX(x);
            contentView.setY(y);
            rlContent.addView(contentView);

            // Animates translationY through y, y-5, y, y+5 and back to y, a 5-pixel bob around the
            // placed position. For example, y 400 runs through 400, 395, 400, 405, 400 in each
            // one-second cycle.
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", y, y - 5, y, y + 5, y);
            animator.setDuration(1000);
            // A random delay of 0 to 1999 ms keeps the bubbles from bobbing in step.
            animator.setStartDelay(random.nextInt(2000));
            animator.setInterpolator(new LinearInterpolator());
            // A repeat count of -1 means the animator repeats indefinitely.
            animator.setRepeatCount(-1);
            animator.start();
            // The effectively final copy of the index lets the click listener read this item's id
            // and energy.
            int finalI = i;
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    clickDiamond(contentView, orelist.get(finalI).id, orelist.get(finalI).energy);
                }
            });
        }
    }

    /**
     * Posts a collect request for one energy item. On success it plays the pick sound, removes the
     * tapped bubble and shows a toast. On failure the bubble stays, so it can be tapped again.
     */
    private void clickDiamond(View view, long id, double energy)
    {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        // The member id comes from preferences, with 0 when none is stored.
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0)));
        map.put("energyId", String.valueOf(id));
        map.put("areaId", String.valueOf(bean.oreAreaId));
        RequestBuilder.execute(RequestBuilder.getNetService().oreCollectEnergy(map), getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response)
            {
                super.onSuccess(response);
                // Calling start again after the clip has completed replays it from the beginning.
                player.start();
                rlContent.removeView(view);
                ToastUtil.toast("拾取成功");
            }
        });
    }

    @Override
    public int initLayout()
    {
        return R.layout.fragment_mines;
    }

    @Override
    protected void initView()
    {
        setTitle("偷取能量");
        // Views are looked up on the hosting activity rather than on a fragment view.
        LinearLayout llStealMines = getBaseActivity().findViewById(R.id.ll_steal_mines);
        LinearLayout llStateMines = getBaseActivity().findViewById(R.id.ll_state_mines);
        LinearLayout llRankMines = getBaseActivity().findViewById(R.id.ll_rank_mines);
        ivMinerMines = getBaseActivity().findViewById(R.id.iv_miner_mines);
        rlContent = getBaseActivity().findViewById(R.id.rl_content_mines);
        ivHeadImg = getBaseActivity().findViewById(R.id.iv_headimg_mines);
        tvHeadName = getBaseActivity().findViewById(R.id.tv_headname_mines);
        tvHeadEnergy = getBaseActivity().findViewById(R.id.tv_headenergy_mines);
        llHead = getBaseActivity().findViewById(R.id.ll_head_mines);
        llDiamond = getBaseActivity().findViewById(R.id.ll_diamond_mines);

        // Hides the steal, state and rank bars, which this screen does not use.
        llRankMines.setVisibility(View.GONE);
        llStateMines.setVisibility(View.GONE);
        llStealMines.setVisibility(View.GONE);

        bean = getBaseActivity().getIntent().getParcelableExtra("object");

        llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A memberId of 0 has no member to open, so the tap is ignored.
                if (bean.memberId == 0)
                {
                    return;
                }
                startActivity(new Intent(getActivity(), MyAccountActivity.class).putExtra("memberId", String.valueOf(bean.memberId)).putExtra("type", "view"));
            }
        });
        llDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (bean.memberId == 0)
                {
                    return;
                }
                // Opens MyStateFragment inside FrgActivity, passing the member id as a string.
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", MyStateFragment.class).putExtra("memberId", String.valueOf(bean.memberId)));
            }
        });

        mine = new SongInfo();
        mine.setSongId("minesteal");
        // Points the music library at the mine.wav asset through the android_asset file URL.
        mine.setSongUrl("file:///android_asset/" + "mine.wav");

        try
        {
            // The asset descriptor's offset and length let MediaPlayer read the clip from inside
            // the packaged assets. prepare runs synchronously here.
            AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("pick.wav");
            player = new MediaPlayer();
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_mining);
        currPlayingMusic = MusicManager.get().getCurrPlayingMusic();

    }

    /**
     * Sets the mining animation on the miner image. The animation and the mining track start only
     * if the animation is not already running, so repeated calls do not restart the sound.
     */
    protected void start()
    {

        ivMinerMines.setImageDrawable(animation);

        if (animation != null && !animation.isRunning())
        {
            animation.start();
            // Stops whatever the music library was playing before switching to the mining track.
            MusicManager.get().stopMusic();
            MusicManager.get().setPlayMode(1);
            MusicManager.get().playMusicByInfo(mine);
        }

    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        rlContent.removeAllViews();
        ivMinerMines.setImageDrawable(getResources().getDrawable(R.mipmap.ic_miner));
        if (animation != null && animation.isRunning())
        {
            animation.stop();
        }
        // Music is stopped only when the library reports a current track.
        if (MusicManager.get().getCurrPlayingMusic() == null)
        {
            return;
        }
        MusicManager.get().stopMusic();
    }


}
