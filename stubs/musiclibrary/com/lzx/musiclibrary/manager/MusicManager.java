/*
 * Plays a queue of tracks through one MediaPlayer at a time: play releases the previous player,
 * opens the track from an asset descriptor or a URL and prepares it asynchronously, and its
 * listeners act only while that player is still current, so callbacks of a replaced one are
 * dropped. Completion plays the next index, wrapping to 0, or a random one; errors stop playback.
 * Asset tracks need initMusicManager called first, as play reads the stored context.
 */
package com.lzx.musiclibrary.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzx.musiclibrary.aidl.model.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays a queue of SongInfo with one android.media.MediaPlayer. Addresses are URLs, or
 * file:///android_asset/NAME for the app's assets. Call initMusicManager once with the app context.
 */
public class MusicManager {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final int PLAY_IN_SINGLE_LOOP = 1;
    private static final int PLAY_IN_RANDOM = 2;
    private static final int IDLE = 0, LOADING = 1, PLAYING = 2, PAUSED = 3;
    private static final MusicManager INSTANCE = new MusicManager();

    private Context context;
    private Handler handler;
    private final List<SongInfo> queue = new ArrayList<>();
    private int index = -1;
    private int playMode;
    private int state = IDLE;
    private MediaPlayer player;

    private final Runnable pauseTask = new Runnable() {
        @Override
        public void run() {
            pauseMusic();
        }
    };

    public static void initMusicManager(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static MusicManager get() {
        return INSTANCE;
    }

    public static boolean isPlaying() {
        return INSTANCE.state == PLAYING;
    }

    public static boolean isIdea() {
        return INSTANCE.state == IDLE;
    }

    /** 1 loops the current track, 2 picks a random next track; otherwise the queue plays in order. */
    public void setPlayMode(int mode) {
        playMode = mode;
    }

    public void playMusic(List<SongInfo> list, int startIndex, boolean isJumpToPlay) {
        queue.clear();
        queue.addAll(list);
        index = startIndex;
        if (isJumpToPlay) {
            play(startIndex);
        }
    }

    /** Plays the track, adding it to the end of the queue when it is not in it yet. */
    public void playMusicByInfo(SongInfo info) {
        int i = queue.indexOf(info);
        if (i < 0) {
            queue.add(info);
            i = queue.size() - 1;
        }
        play(i);
    }

    public SongInfo getCurrPlayingMusic() {
        return index >= 0 && index < queue.size() ? queue.get(index) : null;
    }

    public void pauseMusic() {
        if (state == PLAYING) {
            player.pause();
            state = PAUSED;
        }
    }

    public void resumeMusic() {
        if (state == PAUSED) {
            player.start();
            state = PLAYING;
        }
    }

    /** Stops playback; the stopped track stays current. */
    public void stopMusic() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = IDLE;
    }

    /** Stops playback and empties the queue. */
    public void reset() {
        stopMusic();
        queue.clear();
        index = -1;
    }

    /** Pauses the music after the given time; a new call replaces the earlier one. */
    public void pausePlayInMillis(long time) {
        if (handler != null) {
            handler.removeCallbacks(pauseTask);
        }
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(pauseTask, time);
    }

    private void play(int i) {
        stopMusic();
        index = i;
        String url = queue.get(i).getSongUrl();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            if (url.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor fd = context.getAssets().openFd(url.substring(ASSET_PREFIX.length()));
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                mp.setDataSource(url);
            }
            mp.setLooping(playMode == PLAY_IN_SINGLE_LOOP);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    if (player == mp) {
                        mp.start();
                        state = PLAYING;
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    if (player == mp) {
                        play(playMode == PLAY_IN_RANDOM ? new Random().nextInt(queue.size()) : (index + 1) % queue.size());
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    if (player == mp) {
                        stopMusic();
                    }
                    return true;
                }
            });
            state = LOADING;
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e("MusicManager", "cannot play " + url, e);
            stopMusic();
        }
    }
}
