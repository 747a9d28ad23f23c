/*
 * Drives the smart-bed tab: Bluetooth device search, connection and bonding, playback through
 * MusicManager and a separate MediaPlayer, volume steps, and the sleep timer. setUp clears the
 * static Bluetooth client and resets the music manager. It registers media info for three track
 * URLs so the shadow player can prepare them, and keeps the most recently created MediaPlayer in
 * player. Bed supplies the shadowed bed device and sends bond changes. Time-based behaviour such
 * as the device scan and the countdown is advanced with host.idleFor, and broadcasts and bond
 * changes are followed by host.settle so receivers run before the assertions.
 */
package com.ixvoro.moheng;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.fragment.recommend.AiBedFragment;
import com.ixvoro.moheng.View.fragment.recommend.DeviceManageFragment;
import com.ixvoro.moheng.manager.ClientManager;
import com.lzx.musiclibrary.manager.MusicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartBedJobsTest {
    private Host host;
    /**
     * The most recent MediaPlayer, set by the create listener each time a player is built.
     */
    private MediaPlayer player;

    @Before
    public void setUp() throws Exception {
        // The Bluetooth client and the music player are app-wide singletons that outlive a test.
        Field client = ClientManager.class.getDeclaredField("client");
        client.setAccessible(true);
        // Nulling the static field drops the client instance used by the previous test.
        client.set(null, null);
        MusicManager.get().reset();
        for (String url : new String[]{"http://audio-files.example/music/ibelievein.mp3",
                "http://media.example/music/%E8%88%92%E7%BC%93%E9%9F%B3%E4%B9%901.mp3",
                "http://media.example/music/%E5%A3%B0%E6%B3%A2%E6%8C%89%E6%91%A9.mp3"}) {
            // Each track is given a 300000 ms (five-minute) duration and a 100 ms preparation
            // delay, so prepared playback starts within the one-second idles the tests use.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300000, 100));
        }
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mp, ShadowMediaPlayer shadow) {
                player = mp;
            }
        });
        // Created only after the singletons are reset, so the activities it starts see the fresh
        // state.
        host = new Host();
    }

    @After
    public void stopMusic() {
        // Stops playback so it does not carry into the next test.
        MusicManager.get().reset();
    }

    private void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        host.settle();
    }

    private void bond(BluetoothDevice device, int state) {
        Bed.bond(device, state);
        host.settle();
    }

    private String text(String id) {
        return ((TextView) host.find(id, 0)).getText().toString();
    }

    private Fragment shown() {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private void openDeviceList() {
        host.start(Main2Activity.class);
        host.tap("rb_aibed_main2", 0);
        host.tap("tv_state_aibed", 0);
        assertTrue(shown() instanceof DeviceManageFragment);
    }

    @Test
    public void deviceListFindsDevicesConnectsTheTappedOneAndOpensTheBed() {
        // Puts the bed in range; its returned device is used where the test needs it.
        Bed.inRange();
        openDeviceList();
        // A found device with no name, which must appear as the second, unnamed row.
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, Bed.device("66:77:88:99:AA:BB", null)));
        // Fourteen seconds of idle time let the scan finish and the list fill.
        host.idleFor(Duration.ofSeconds(14));
        assertEquals("MH-Bed", text("tv_name_item_device"));
        assertEquals("未知设备", ((TextView) host.find("tv_name_item_device", 1)).getText().toString());
        // The tag view stays hidden because nothing is bonded yet.
        assertEquals(View.GONE, host.top().findViewById(R.id.tv_tag_device_manage).getVisibility());

        host.tap("ll_item_device_manage", 0);
        assertEquals(BluetoothProfile.STATE_CONNECTED, ClientManager.getClient().getConnectStatus(Bed.MAC));
        // The connected bed's address is stored under the bluename key.
        assertEquals(Bed.MAC, SpUtil.getString("bluename", ""));
        assertTrue(shown() instanceof AiBedFragment);
        assertEquals("当前状态:已启用", text("tv_state_aibed"));
        // Back on the list, the stored bed is still connected, so the bed screen opens again.
        host.back();
        assertTrue(shown() instanceof AiBedFragment);
    }

    @Test
    public void bluetoothOffIsReportedAndTheTabShowsTheBond() {
        openDeviceList();
        // With no bed in range, opening the list reports Bluetooth as off and lists nothing.
        assertEquals("您的蓝牙没有开启", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, host.top().findViewById(R.id.tv_tag_device_manage).getVisibility());
        assertEquals(0, ((RecyclerView) host.top().findViewById(R.id.rv_device_manage)).getAdapter().getItemCount());
        host.back();
        assertEquals("当前状态:已关闭", text("tv_state_aibed"));
        View tag = host.top().findViewById(R.id.ll_tag_aibed);
        bond(Bed.device(Bed.MAC, "MH-Bed"), BluetoothDevice.BOND_BONDED);
        assertEquals(View.VISIBLE, tag.getVisibility());
        bond(Bed.device(Bed.MAC, "MH-Bed"), BluetoothDevice.BOND_NONE);
        // Losing the bond hides the tag as INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, tag.getVisibility());
    }

    @Test
    public void bedTabPlaysTracksStepsVolumeAndItsSleepTimerStopsTheMusic() {
        host.start(Main2Activity.class);
        host.tap("rb_aibed_main2", 0);
        host.tap("ll_timeclose_aibed", 0);
        // The timer needs music playing first, so no popup opens.
        assertEquals("请播放音乐", ShadowToast.getTextOfLatestToast());
        assertNull(host.popup());

        host.tap("itv_shuhuan_aibed", 0);
        // One second covers the 100 ms preparation delay, so the track is playing.
        host.idleFor(Duration.ofSeconds(1));
        assertTrue(MusicManager.isPlaying());
        assertEquals("song1", MusicManager.get().getCurrPlayingMusic().getSongId());
        host.tap("ll_isplay_aibed", 0);
        assertEquals("已暂停", ShadowToast.getTextOfLatestToast());
        assertFalse(MusicManager.isPlaying());
        host.tap("ll_isplay_aibed", 0);
        assertEquals("继续播放", ShadowToast.getTextOfLatestToast());
        assertTrue(MusicManager.isPlaying());
        host.tap("itv_slow_aibed", 0);
        host.idleFor(Duration.ofSeconds(1));
        assertTrue(MusicManager.isPlaying());
        // Switching tracks starts playback of a different URL.
        assertTrue(MusicManager.get().getCurrPlayingMusic().getSongUrl().endsWith("%E5%A3%B0%E6%B3%A2%E6%8C%89%E6%91%A9.mp3"));

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The steps start from the device's own volume, here near its maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        // One step up from max - 1 reaches max, and the next six steps stay clamped at max.
        host.tap("itv_jia_aibed", 0);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        for (int i = 0; i < 6; i++) {
            host.tap("itv_jia_aibed", 0);
        }
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        for (int i = 0; i < 10; i++) {
            host.tap("itv_jian_aibed", 0);
        }
        // Ten steps down reach 0 and clamp there, since each step is max / 6.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        host.tap("ll_timeclose_aibed", 0);
        host.tap("tv_10_time", 0);
        assertNull(host.popup());
        // Either label is accepted, depending on whether one tick has already passed.
        assertTrue(text("tv_endtime_aibed").matches("10:00|09:59"));
        host.idleFor(Duration.ofMinutes(5));
        // Halfway through the ten minutes the music is still playing; after the second five
        // minutes the countdown reads 00:00 and playback stops.
        assertTrue(MusicManager.isPlaying());
        host.idleFor(Duration.ofMinutes(5));
        assertEquals("00:00", text("tv_endtime_aibed"));
        assertFalse(MusicManager.isPlaying());
    }

    @Test
    public void bedScreenLoopsItsAudioAndClosesWhenTheBondDrops() {
        BluetoothDevice bed = Bed.inRange();
        openDeviceList();
        host.idleFor(Duration.ofSeconds(14));
        host.tap("ll_item_device_manage", 0);
        FragmentActivity bedScreen = (FragmentActivity) host.top();
        assertTrue(shown() instanceof AiBedFragment);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        host.tap("itv_jia_aibed", 0);
        // The step is max / 6 by integer division; for example, with a maximum of 15 the step is 2
        // and the volume goes from 1 to 3.
        assertEquals(1 + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        host.tap("ll_timeclose_aibed", 0);
        // On the connected bed screen, the timer first needs a mode to be chosen.
        assertEquals("请选择模式", ShadowToast.getTextOfLatestToast());
        host.tap("itv_slow_aibed", 0);
        host.idleFor(Duration.ofSeconds(1));
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isPlaying());
        // This mode plays through a MediaPlayer set to loop.
        assertTrue(player.isLooping());
        host.tap("ll_isplay_aibed", 0);
        assertEquals("已暂停", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());
        host.tap("ll_isplay_aibed", 0);
        assertEquals("播放", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isPlaying());
        host.tap("ll_timeclose_aibed", 0);
        host.tap("tv_20_time", 0);
        assertTrue(text("tv_endtime_aibed").matches("20:00|19:59"));
        // Pauses the player, so the drop below must still release a paused player.
        host.tap("ll_isplay_aibed", 0);
        MediaPlayer paused = player;

        // Dropping the bond reports the disconnect and finishes the bed screen.
        bond(bed, BluetoothDevice.BOND_NONE);
        assertEquals("已断开连接", ShadowToast.getTextOfLatestToast());
        assertTrue(bedScreen.isFinishing());
        // The paused player is released with the screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
    }

    @Test
    public void aBedThatConnectsWithoutBondingOpensAndItsLaterBondIsStored() {
        Bed.inRange();
        final BluetoothDevice other = Bed.device("66:77:88:99:AA:BB", "MH-Bed2");
        shadowOf(other).setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                // This device reports a successful GATT connection as soon as one opens, without
                // bonding.
                shadowOf(other).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            }
        });
        openDeviceList();
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        host.idleFor(Duration.ofSeconds(14));
        // Index 1 is the other device, listed after the bed in range.
        host.tap("ll_item_device_manage", 1);
        assertTrue(shown() instanceof AiBedFragment);
        host.back();
        // A new search lists the paired bed only; then the connected bed bonds.
        host.tap("tv_search_decice", 0);
        bond(other, BluetoothDevice.BOND_BONDED);
        // The bond of the connected device stores its address under bluename.
        assertEquals("66:77:88:99:AA:BB", SpUtil.getString("bluename", ""));
    }
}
