/*
 * Drives the member screens reached from the main activity's mine tab, signing in directly against
 * the test backend and comparing each screen with the backend's own answers. signIn sets the token
 * and memberId fields and writes them to SpUtil; call and array send requests with those two
 * values added, so each test signs in before using them. open starts the main activity and taps a
 * row of the mine tab, which must bring FrgActivity to the top. The other helpers read text,
 * adapter counts and laid-out row counts from views found by id name.
 */
package com.ixvoro.moheng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;
import com.ixvoro.moheng.View.fragment.mine.AddStayPeopleFragment;
import com.ixvoro.moheng.View.fragment.mine.CouponFragment;
import com.ixvoro.moheng.View.fragment.mine.ServiceRuleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private final Host host = new Host();
    /**
     * Set only by signIn; until then call sends a null token and a memberId of 0.
     */
    private String token;
    private long memberId;

    @Test
    public void mineTabShowsLoginPanelThenMemberInfo() {
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        // Signed out, the login button opens LoginActivity.
        host.tap("btn_login_mine", 0);
        assertSame(LoginActivity.class, host.top().getClass());
        host.back();
        signInNew();
        // The nickname is changed on the backend, then the tab is left and entered again so the
        // mine screen shows the update.
        call("update", "nickName", "小满");
        host.tap("rb_recommend_main2", 0);
        host.tap("rb_mine_main2", 0);
        assertEquals(View.GONE, host.top().findViewById(R.id.ll_login_mine).getVisibility());
        assertEquals("小满", text("tv_name_mine", 0));
        assertEquals("能量值 0.0", text("tv_energy_mine", 0));
        // The invite code saved in SpUtil is MH followed by the member id.
        assertEquals("MH" + memberId, SpUtil.getString("inviteCode", ""));
    }

    @Test
    public void couponsShowQrCodeDetailAndRules() {
        signIn("13800000001");
        open("itv_service_mine");
        JsonArray coupons = array("coupon/list");
        assertEquals(coupons.size(), count("rv_service"));
        assertEquals(coupons.get(0).getAsJsonObject().get("name").getAsString(), text("tv_name_item_service", 0));
        host.tap("ll_item_service", 0);
        ImageView qr = (ImageView) host.find("iv_img_item_service", 0);
        // Tapping the first row shows its QR image 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        // findList holds its rows in resultContent.list, unlike the plain arrays that array reads.
        JsonArray discounts = obj(call("discountCoupon/findList", "pageNumber", "1", "pageSize", "10"))
                .getAsJsonObject("resultContent").getAsJsonArray("list");
        assertEquals(discounts.size(), count("rv_discount"));
        String name = text("tv_name_item_discount", 0);
        String price = text("tv_price_item_discount", 0);
        host.tap("tv_detail_item_discount", 0);
        assertNotNull(host.dialog());
        assertEquals(name, text("tv_name_df_discount_detail", 0));
        // The dialog's price is the row's price with a ¥ prefix.
        assertEquals("¥" + price, text("tv_price_df_discount_detail", 0));
        host.tap("iv_close_df_discount_detail", 0);

        // The top-right icon opens ServiceRuleFragment.
        host.tap("iv_right", 0);
        assertTrue(fragmentShown(ServiceRuleFragment.class));
        assertEquals("服务券规则", text("tv_title", 0));
    }

    @Test
    public void aCouponRowShowsItsOwnQrStateAfterScrolling() {
        String mobile = Host.newMember();
        // The member is given 300 energy before receiving coupon 1 twelve times.
        Host.server().giveEnergy(mobile, 300);
        signIn(mobile);
        for (int i = 0; i < 12; i++) {
            call("coupon/receiveCoupon", "couponId", "1");
        }
        open("itv_service_mine");
        host.tap("ll_item_service", 0);
        // Scrolled down a step at a time, no row but the first shows its QR code open.
        RecyclerView rv = (RecyclerView) host.find("rv_service", 0);
        // Fifteen steps of 100 pixels scroll 1500 pixels; after each step every laid-out row must
        // show its QR image exactly when its adapter position is 0, so a reused row view never
        // keeps the first row's open state.
        for (int step = 0; step < 15; step++) {
            rv.scrollBy(0, 100);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                assertEquals(rv.getChildAdapterPosition(row) == 0,
                        row.findViewById(R.id.iv_img_item_service).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void couponTabsShowAgainWhenTheScreenIsRecreated() {
        signInNew();
        // The coupon screen is built straight from an intent naming CouponFragment, and the
        // controller is kept so it can be recreated.
        ActivityController<FrgActivity> coupons = Robolectric.buildActivity(FrgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FrgActivity.class).putExtra("fragment", CouponFragment.class)).setup();
        host.settle();
        // The requests of the pages fail, so only the pages themselves are compared.
        Host.whileServerDown(() -> {
            coupons.recreate();
            host.settle();
        });
        // The pager must hold two child pages after recreation.
        assertEquals(2, ((ViewPager) coupons.get().findViewById(R.id.vp_coupon)).getChildCount());
    }

    @Test
    public void stayPeopleAddRefusesEmptyFieldThenAddsAndDeletes() {
        signInNew();
        open("itv_staypeople_mine");
        assertEquals(0, count("rv_staypeople"));
        // A save with a name but no phone is refused with a toast and keeps the add screen open.
        host.tap("tv_add_staypeople", 0);
        host.type("et_name_add_staypeople", "王五");
        host.tap("btn_save_add_staypeople", 0);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(fragmentShown(AddStayPeopleFragment.class));
        host.type("et_phone_add_staypeople", "13900000000");
        host.type("et_id_add_staypeople", "330102199001011234");
        // After a complete save, both the list and the backend hold the person, the backend with
        // the ID number typed.
        host.tap("btn_save_add_staypeople", 0);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("rv_staypeople"));
        assertEquals("王五", text("tv_name_item_staypeople", 0));
        JsonArray people = array("people/list");
        assertEquals("330102199001011234", people.get(0).getAsJsonObject().get("identityNumber").getAsString());

        // The first delete tap removes nothing from the backend; only after rl_stay_people is
        // tapped does the next delete empty both the list and the backend.
        host.tap("btn_delete_staypeople", 0);
        assertEquals(1, array("people/list").size());
        host.tap("rl_stay_people", 0);
        host.tap("btn_delete_staypeople", 0);
        assertEquals(0, count("rv_staypeople"));
        assertEquals(0, array("people/list").size());
    }

    @Test
    public void collectionsOpenTheHotelAndReloadOnReturn() {
        signInNew();
        // Collected on the backend before opening, so the list shows it from the start.
        call("hotel/collect", "hotelId", "2");
        open("itv_collect");
        String name = array("hotel/collectList").get(0).getAsJsonObject().get("hotelName").getAsString();
        assertEquals(name, text("tv_name_item_collect", 0));
        host.tap("ll_item_collect", 0);
        assertSame(HotelInfoActivity.class, host.top().getClass());
        // The row opens the detail with the hotel id in CollectId.
        assertEquals("2", host.top().getIntent().getStringExtra("CollectId"));
        assertEquals(name, text("roomTypeName", 0));
        // Collecting the same hotel again must leave the list empty once the screen reloads on
        // return.
        call("hotel/collect", "hotelId", "2");
        host.back();
        assertEquals(0, count("rv_collect_item_collect"));
    }

    @Test
    public void failedReloadsLeaveNoStaleRows() {
        signInNew();
        call("hotel/collect", "hotelId", "2");
        // Received with no coupon id; the coupon list below then lays out one row.
        call("discountCoupon/receive");
        open("itv_collect");
        host.tap("ll_item_collect", 0);
        // Returning from the detail while the backend fails must lay out no collection rows.
        Host.whileServerDown(() -> {
            host.back();
            assertEquals(0, shown("rv_collect_item_collect"));
        });
        host.back();
        host.tap("itv_service_mine", 0);
        // shown counts laid-out rows: one before the pull, none after a pull that fails.
        assertEquals(1, shown("rv_discount"));
        Host.whileServerDown(() -> {
            host.pull("srl_discount", 0);
            assertEquals(0, shown("rv_discount"));
        });
    }

    @Test
    public void messagesListAndRefreshReplaces() {
        signInNew();
        open("itv_message_mine");
        JsonArray messages = array("message/list");
        assertTrue(messages.size() > 0);
        assertEquals(messages.size(), count("rv_message"));
        assertEquals(messages.get(0).getAsJsonObject().get("title").getAsString(), text("tv_title_item_message", 0));
        // Creating an order makes the backend add a message, which the next pull shows first.
        call("order/create", "roomTypeId", "106", "occupier", "王五", "liveDate", "1924905600");
        host.pull("srl_message", 0);
        assertEquals(messages.size() + 1, count("rv_message"));
        assertEquals("订单已提交", text("tv_title_item_message", 0));
        // A refresh that fails shows no rows of the list it emptied.
        Host.whileServerDown(() -> host.pull("srl_message", 0));
        assertEquals(0, ((RecyclerView) host.top().findViewById(R.id.rv_message)).getChildCount());
    }

    @Test
    public void inviteShowsCodeAndQrThenShares() throws Exception {
        signInNew();
        open("itv_invate_mine");
        assertEquals("MH" + memberId, text("tv_code_invate", 0));
        // The QR bitmap's pixels are read back and decoded with ZXing, and the decoded text must
        // equal the invite code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.find("iv_code_invate", 0)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("MH" + memberId, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        host.tap("btn_invate_invate", 0);
        // Sharing is expected to fail here, reported by a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void energyDetailListsDepositsWithSign() {
        signIn("13800000001");
        open("itv_power_detail_mine");
        JsonArray deposits = array("energyDeposit/list");
        assertTrue(deposits.size() > 0);
        assertEquals(deposits.size(), count("rv_power_detail"));
        for (int i = 0; i < deposits.size(); i++) {
            double e = deposits.get(i).getAsJsonObject().get("energy").getAsDouble();
            // Non-negative amounts get a + before Java's double text: 5.0 shows as +5.0, and -3.0
            // keeps its own minus as -3.0.
            assertEquals((e >= 0 ? "+" : "") + e, text("tv_energy_item_power_detail", i));
        }
    }

    private void open(String row) {
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap(row, 0);
        assertSame(FrgActivity.class, host.top().getClass());
    }

    private void signInNew() {
        // Eleven digits: 136 plus the microsecond clock modulo 10^8, zero-padded to eight digits,
        // so a clock of 1234567890123 µs gives 13667890123; register then creates that member.
        String mobile = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        signIn(mobile, "register");
    }

    private void signIn(String mobile) {
        signIn(mobile, "login");
    }

    private void signIn(String mobile, String how) {
        // Asks the backend to send a code, reads that code back from the backend and posts it to
        // login or register, whichever how names.
        Host.server().call("/app/member/sendMsgCode", form("mobile", mobile));
        JsonObject r = obj(Host.server().call("/app/member/" + how,
                form("mobile", mobile, "massageCode", Host.server().lastSmsCode(mobile)))).getAsJsonObject("resultContent");
        // The session is kept in the fields for call and in SpUtil under the same names.
        token = r.get("token").getAsString();
        memberId = r.get("memberId").getAsLong();
        SpUtil.putString("token", token);
        SpUtil.putLong("memberId", memberId);
    }

    /**
     * token and memberId are put after the pairs, so they replace any pair with the same key.
     */
    private String call(String endpoint, String... pairs) {
        Map<String, String> f = form(pairs);
        f.put("token", token);
        f.put("memberId", String.valueOf(memberId));
        return Host.server().call("/app/member/" + endpoint, f);
    }

    private JsonArray array(String endpoint) {
        return obj(call(endpoint)).getAsJsonArray("resultContent");
    }

    private static JsonObject obj(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the last
     * key, and a repeated key keeps its last value.
     */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        return f;
    }

    private String text(String id, int index) {
        return ((TextView) host.find(id, index)).getText().toString();
    }

    private int count(String rv) {
        return ((RecyclerView) host.find(rv, 0)).getAdapter().getItemCount();
    }

    /**
     * Laid-out rows only, unlike count, which reads the adapter.
     */
    private int shown(String rv) {
        return ((RecyclerView) host.find(rv, 0)).getChildCount();
    }

    private boolean fragmentShown(Class<?> cls) {
        // Finds the fragment tagged with the class's full name; if there is none, the call on null
        // throws NullPointerException.
        return ((FrgActivity) host.top()).getSupportFragmentManager().findFragmentByTag(cls.getName()).isVisible();
    }
}
