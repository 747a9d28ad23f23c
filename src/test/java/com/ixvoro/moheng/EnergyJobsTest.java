/*
 * Robolectric tests that drive the app's energy features (the power tab, rankings, rules, the pick
 * and AR maps, stealing and digging in mines, and the mine music) against the in-process backend
 * that Host starts. Each test builds a fresh Host, seeds members through the server API with join,
 * starts Main2Activity and taps views by their id names. It then checks the screens against what
 * the same API answers. join stores the new member's token in SpUtil, so the member joined last is
 * the one the app runs as.
 */
package com.ixvoro.moheng;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.DrmpActivity;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.requestbean.EnergyAroundBean;
import com.ixvoro.moheng.requestbean.OreAroundBean;
import com.lzx.musiclibrary.manager.MusicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnergyJobsTest {
    /**
     * Counter added to the nanosecond-based mobile in join, so two joins in the same run never
     * share a mobile even if their clocks match.
     */
    private static int phones;
    private Host host;

    /**
     * kv holds key and value pairs in turn, so it must have an even length; the server's raw
     * answer is parsed into a JsonObject.
     */
    private static JsonObject call(String path, String... kv) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return new JsonParser().parse(Host.server().call("/app/member/" + path, form)).getAsJsonObject();
    }

    /** Registers a fresh member with a name, a face and a position, and signs the app in as it. */
    private static String join(String nickName, double lat) {
        // Example: with nanoTime % 100000 = 12345 and phones = 0, the number is 123450 and the
        // mobile is "13770123450"; %07d pads it to seven digits.
        String mobile = String.format("1377%07d", System.nanoTime() % 100000 * 10 + phones++);
        call("sendMsgCode", "mobile", mobile);
        // Registration needs the code the server just issued for this mobile, so sendMsgCode must
        // come first.
        JsonObject session = call("register", "mobile", mobile, "massageCode", Host.server().lastSmsCode(mobile))
                .getAsJsonObject("resultContent");
        String token = session.get("token").getAsString();
        // Storing the token and member id is what makes the app start signed in as this member.
        SpUtil.putString("token", token);
        SpUtil.putLong("memberId", session.get("memberId").getAsLong());
        call("update", "token", token, "nickName", nickName, "headImg", Host.server().getBaseUrl() + "img/face.png");
        // Only the latitude varies between callers; the longitude is fixed, and the device
        // location set by Host is 30.2590, 120.1500.
        call("position", "token", token, "lat", "" + lat, "lng", "120.151");
        return token;
    }

    private static double energy(String token) {
        return call("info", "token", token).getAsJsonObject("resultContent").get("energy").getAsDouble();
    }

    /**
     * Throws IllegalArgumentException, from Host.find, when fewer shown views carry that id.
     */
    private String text(String id, int index) {
        return ((TextView) host.find(id, index)).getText().toString();
    }

    /**
     * Walks the indexes until find gives up, so the list holds the texts of every shown view with
     * that id in tree order, and is empty when there is none.
     */
    private List<String> texts(String id) {
        List<String> all = new ArrayList<>();
        for (int i = 0; ; i++) {
            try {
                all.add(text(id, i));
            } catch (IllegalArgumentException e) {
                return all;
            }
        }
    }

    /** The index of the pick map's marker for the area of that owner. */
    private int areaMarker(String nickName) {
        // Each marker view's tag is a Marker whose object is the ore area it stands for.
        List<View> markers = host.markers("Powerpickmap");
        for (int i = 0; i < markers.size(); i++) {
            if (((OreAroundBean.ResultContentBean) ((Marker) markers.get(i).getTag()).getObject()).nickName.equals(nickName)) {
                return i;
            }
        }
        // Failing here fails the test before any tap on a wrong marker.
        throw new AssertionError("no area of " + nickName);
    }

    private static EnergyAroundBean.ResultContentBean point(View marker) {
        return (EnergyAroundBean.ResultContentBean) ((Marker) marker.getTag()).getObject();
    }

    @Test
    public void powerTabShowsEnergyAndRecordsAndSendsSignedOutToLogin() {
        // The first half runs signed out, since no member has been stored yet.
        host = new Host();
        host.start(Main2Activity.class);
        host.tap("rb_power_main2", 0);
        assertTrue(host.find("ll_login_power", 0).isShown());
        host.tap("btn_login_power", 0);
        assertEquals(LoginActivity.class, host.top().getClass());

        host = new Host();
        Host.signIn("13800000001");
        host.start(Main2Activity.class);
        host.tap("rb_power_main2", 0);
        // find only returns shown views, so the hidden login panel is looked up from the root view
        // instead.
        assertFalse(host.find("tv_energy_power", 0).getRootView().findViewById(R.id.ll_login_power).isShown());
        JsonObject me = call("info", "token", SpUtil.getString("token", "")).getAsJsonObject("resultContent");
        assertEquals(me.get("name").getAsString(), text("tv_name_power", 0));
        assertEquals(me.get("energy").getAsString(), text("tv_energy_power", 0));
        // Picked up: energy member 2 lost at the bridge; lost: energy member 3 picked up.
        assertTrue(texts("tv_content_item_power_mysend").contains("断桥残雪"));
        assertFalse(texts("tv_content_item_power_mysend").contains("苏堤春晓"));
        // Pages the power tab's pager to its next page.
        host.swipe("vp_fragment_power", 0);
        assertTrue(texts("tv_content_item_power_mysend").contains("苏堤春晓"));
        assertTrue(texts("tv_energy_item_power_mysend").contains("-3"));
    }

    @Test
    public void rankingsShowTheBoardAndMyPlace() {
        host = new Host();
        // A brand-new member has no energy yet, which is why its own energy is expected to read
        // "0".
        String token = join("排行新人", 30.26);
        host.start(Main2Activity.class);
        host.tap("rb_power_main2", 0);
        host.tap("PowerRank", 0);
        JsonObject mine = call("energy/myRanking", "token", token).getAsJsonObject("resultContent");
        JsonArray board = call("energy/energyRanking", "token", token, "pageNumber", "1", "pageSize", "10")
                .getAsJsonArray("resultContent");
        assertEquals("排行新人", text("mienick", 0));
        assertEquals(mine.get("ranking").getAsString(), text("myrank", 0));
        assertEquals("0", text("myereny", 0));
        // The list should hold exactly the first page of 10 or fewer that the board endpoint
        // returns.
        assertEquals(board.size(), ((RecyclerView) host.find("powerrecycle", 0)).getAdapter().getItemCount());
        assertEquals(board.get(0).getAsJsonObject().get("name").getAsString(), text("ranknick", 0));
        host.tap("backpowerrank", 0);
        assertEquals(Main2Activity.class, host.top().getClass());
    }

    @Test
    public void rulesAndGiftPageOpenFromThePowerTab() {
        host = new Host();
        join("规则新人", 30.26);
        host.start(Main2Activity.class);
        host.tap("rb_power_main2", 0);
        host.tap("rule", 0);
        assertEquals(DrmpActivity.class, host.top().getClass());
        assertTrue(host.show().contains("能量石可兑换优惠券"));
        host.tap("backpowerrule", 0);
        host.tap("sendP", 0);
        assertEquals(FrgActivity.class, host.top().getClass());
        assertEquals("赠送礼物", text("tv_title", 0));
    }

    @Test
    public void pickMapShowsTheAreasAroundAndAMarkerOpensItsArea() {
        host = new Host();
        // The owner digs so that an area exists near the device; the seeker joins last, so the app
        // runs as the seeker.
        String owner = join("矿主甲", 30.262);
        call("ore/dig", "token", owner);
        join("寻矿人", 30.26);
        host.start(Main2Activity.class);
        host.tap("rb_power_main2", 0);
        host.tap("PowerPick", 0);
        String around = call("ore/around", "token", SpUtil.getString("token", ""), "lat", "30.259", "lng", "120.15")
                .getAsJsonArray("resultContent").toString();
        for (View v : host.markers("Powerpickmap")) {
            OreAroundBean.ResultContentBean area = (OreAroundBean.ResultContentBean) ((Marker) v.getTag()).getObject();
            // The trailing comma keeps an id such as 1 from matching inside 12.
            assertTrue(around.contains("\"oreAreaId\":" + area.oreAreaId + ","));
        }
        host.tapMarker("Powerpickmap", areaMarker("矿主甲"));
        assertEquals(FrgActivity.class, host.top().getClass());
        assertEquals("偷取能量", text("tv_title", 0));
        assertEquals("矿主甲", text("tv_headname_mines", 0));
        // These values hold for an area that was dug once and never picked.
        assertEquals("10.0", text("tv_headenergy_mines", 0));
        assertEquals(3, texts("tv_energy_tips_diamond").size());
    }

    @Test
    public void anAreaTooFarAwayIsNotEntered() {
        host = new Host();
        // This owner sits farther north than every other position used here, and the app must
        // refuse entry and stay on the map page.
        join("远方矿主", 30.35);
        join("近处人", 30.26);
        host.start(Main2Activity.class);
        host.tap("rb_power_main2", 0);
        host.tap("PowerPick", 0);
        host.tapMarker("Powerpickmap", areaMarker("远方矿主"));
        assertEquals(DrmpActivity.class, host.top().getClass());
        assertEquals("您现在不能进入该矿区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stealingABubbleTakesItsEnergyAndShowsInTheOwnersState() {
        host = new Host();
        // The device plays the pick sound.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        String owner = join("被偷的人", 30.262);
        call("ore/dig", "token", owner);
        String thief = join("小偷", 30.26);
        host.start(Main2Activity.class);
        host.tap("rb_mines_main2", 0);
        host.tap("ll_steal_mines", 0);
        host.tapMarker("Powerpickmap", areaMarker("被偷的人"));
        // The first bubble's text is its energy amount.
        double bubble = Double.parseDouble(text("tv_energy_tips_diamond", 0));
        host.tap("tv_energy_tips_diamond", 0);
        assertEquals("拾取成功", ShadowToast.getTextOfLatestToast());
        // Picking removes that bubble, leaving two of the three dug.
        assertEquals(2, texts("tv_energy_tips_diamond").size());
        assertEquals(bubble, energy(thief), 0);
        // The thief's gain is the owner's loss, so the owner, who had only the dug bubbles, ends
        // at zero.
        assertEquals(0, energy(owner), 0);
        host.tap("ll_diamond_mines", 0);
        assertEquals("我的动态", text("tv_title", 0));
        assertEquals("偷取能量石", text("tv_do_item_mystate", 0));
        assertEquals("小偷", text("tv_name_item_mystate", 0));
        // The owner's state shows the theft with the thief's name and a negative amount.
        assertEquals("-" + bubble, text("tv_num_item_mystate", 0));
    }

    @Test
    public void arEnergyIsPickedUpUnlessTakenFirstAndShowsOnThePowerTab() {
        host = new Host();
        String other = join("抢先的人", 30.26);
        String token = join("AR新人", 30.26);
        host.start(Main2Activity.class);
        host.tap("rb_power_main2", 0);
        host.tap("ARsm", 0);
        String around = call("energy/around", "token", token, "lat", "30.259", "lng", "120.15")
                .getAsJsonArray("resultContent").toString();
        List<View> points = host.markers("Powermap");
        for (View v : points) {
            assertTrue(around.contains("\"id\":" + point(v).id + ","));
        }
        // Marker order follows the map's children, so the first two points are taken by position.
        EnergyAroundBean.ResultContentBean taken = point(points.get(0));
        EnergyAroundBean.ResultContentBean mine = point(points.get(1));
        // The other member picks this point through the API before the app's member taps it, so
        // the app's pick must fail.
        call("energy/pickUpEnergy", "token", other, "energyId", "" + taken.id);
        host.tapMarker("Powermap", 0);
        assertEquals("能量已被捡走", ShadowToast.getTextOfLatestToast());
        // A failed pick leaves the member's energy unchanged at zero.
        assertEquals(0, energy(token), 0);
        host.tapMarker("Powermap", 1);
        assertEquals("拾取成功", ShadowToast.getTextOfLatestToast());
        // A successful pick takes its marker off the map.
        assertEquals(points.size() - 1, host.markers("Powermap").size());
        assertEquals(mine.energy, energy(token), 0);
        host.tap("ArPower_Back", 0);
        // String.valueOf gives a double's form, such as "5.0", which is what the tab must show.
        assertEquals(String.valueOf(mine.energy), text("tv_energy_power", 0));
        assertTrue(texts("tv_energy_item_power_mysend").contains("+" + mine.energy));
    }

    @Test
    public void minesDigThenCollectRaisesEnergyAndShowsInMyState() {
        host = new Host();
        String token = join("挖矿人", 30.26);
        host.start(Main2Activity.class);
        host.tap("rb_mines_main2", 0);
        assertEquals("挖矿人", text("tv_headname_mines", 0));
        assertEquals(0, texts("tv_energy_tips_diamond").size());
        host.tap("ib_mines", 0);
        // The dig button is hidden once digging starts, checked through the root view because find
        // skips hidden views.
        assertFalse(host.find("tv_headname_mines", 0).getRootView().findViewById(R.id.ib_mines).isShown());
        ImageView miner = (ImageView) host.find("iv_miner_mines", 0);
        assertTrue(((AnimationDrawable) miner.getDrawable()).isRunning());
        // Digging plays the track whose song id is "mine".
        assertEquals("mine", MusicManager.get().getCurrPlayingMusic().getSongId());
        // The dug bubbles show when the area is entered again.
        host.tap("rb_power_main2", 0);
        host.tap("rb_mines_main2", 0);
        assertEquals(3, texts("tv_energy_tips_diamond").size());
        double bubble = Double.parseDouble(text("tv_energy_tips_diamond", 0));
        double head = Double.parseDouble(text("tv_headenergy_mines", 0));
        host.tap("tv_energy_tips_diamond", 0);
        assertEquals("拾取成功", ShadowToast.getTextOfLatestToast());
        // Example: head 0.0 and bubble 2.5 give "2.5"; the header grows by the picked bubble.
        assertEquals(String.valueOf(head + bubble), text("tv_headenergy_mines", 0));
        assertEquals(bubble, energy(token), 0);
        host.tap("ll_state_mines", 0);
        // Only one pick happened, so the state's total equals that bubble.
        assertEquals(String.valueOf(bubble), text("tv_tones_mystate", 0));
        assertEquals("收取能量石", text("tv_do_item_mystate", 0));
        assertEquals("+" + bubble, text("tv_num_item_mystate", 0));
    }

    @Test
    public void leavingTheMinesGivesBackTheBedTrackPlayedBefore() {
        host = new Host();
        join("听歌的矿工", 30.26);
        // MusicManager is a singleton, so it is reset to keep a track from an earlier test from
        // passing as the bed's.
        MusicManager.get().reset();
        host.start(Main2Activity.class);
        host.tap("rb_aibed_main2", 0);
        host.tap("itv_slow_aibed", 0);
        host.tap("rb_mines_main2", 0);
        host.tap("ib_mines", 0);
        assertEquals("mine", MusicManager.get().getCurrPlayingMusic().getSongId());
        host.tap("rb_aibed_main2", 0);
        // The track playing after the mine music must be the one the bed tab started before it,
        // checked by the end of its percent-encoded URL.
        assertTrue(MusicManager.get().getCurrPlayingMusic().getSongUrl().endsWith("%E5%A3%B0%E6%B3%A2%E6%8C%89%E6%91%A9.mp3"));
    }
}
