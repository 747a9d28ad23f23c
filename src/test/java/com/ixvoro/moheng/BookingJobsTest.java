/*
 * Robolectric tests that book hotel rooms through the main list, PayActivity and the payment
 * choices, checking the prices shown and the orders the server stores. Host.signIn and
 * Host.server() prepare a member, energy and coupons. Host.call sends API requests and returns the
 * parsed reply, which the tests read for unpaid orders and order details.
 */
package com.ixvoro.moheng;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.View.activity.hotel.PayActivity;
import com.ixvoro.moheng.View.fragment.order.SucceyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    private final Host host = new Host();
    /**
     * The first page, at most ten, of orders whose status is wait.
     */
    private static JsonArray unpaid() {
        return Host.call("order/list", "status", "wait", "pageNumber", "1", "pageSize", "10").getAsJsonArray("resultContent");
    }

    private String text(String id, int index) {
        return ((TextView) host.find(id, index)).getText().toString();
    }

    /** Taps the button of the row whose name view shows that name. */
    private void tapRow(String nameId, String name, String buttonId) {
        // Finds the first row whose name matches and taps the button at the same index, so name
        // and button views must appear once per row and in the same order.
        int i = 0;
        while (!text(nameId, i).equals(name)) {
            i++;
        }
        host.tap(buttonId, i);
    }

    private void openRoom(String hotel, String room) {
        host.start(Main2Activity.class);
        tapRow("tv_name_item_found2", hotel, "ll_item_found2");
        tapRow("fangx", room, "yud");
    }

    /**
     * Opens the payment choices, picks the method by its view id, then confirms.
     */
    private void pay(String method) {
        host.tap("payfor", 0);
        host.tap(method, 0);
        host.tap("payzhifu", 0);
    }

    @Test
    public void booksARoomPricedWithRoomsCouponEnergyAndPeople() {
        String mobile = Host.newMember();
        Host.signIn(mobile);
        Host.server().giveEnergy(mobile, 30);
        Host.call("discountCoupon/receive");
        Host.call("people/save", "name", "林一", "phone", "13900000001", "identityNumber", "330106199001010011");
        openRoom("西湖畔酒店", "豪华大床房");
        assertEquals("西湖畔酒店", text("payhotelname", 0));
        assertEquals("大床 有窗 有早", text("boolroob", 0) + " " + text("boolwindow", 0) + " " + text("boolmoring", 0));
        assertEquals("原价￥688.0 ￥658.0", text("totalPricenl", 0) + " " + text("amount", 0));
        host.tap("add", 0);
        assertEquals("2间", text("rommnumbe", 0));
        assertEquals("原价￥1376.0 ￥1346.0", text("totalPricenl", 0) + " " + text("amount", 0));
        assertEquals("能量石已优惠30.0元", text("energyDiscountss", 0));
        host.tap("ll_discount_pay", 0);
        host.tap("ll_item_discount", 0);
        assertEquals("新人立减券 ￥1326.0", text("tv_discount_pay_activity", 0) + " " + text("amount", 0));

        // Fills two guest slots, the first from the saved person and the second from a person
        // added through the form, and expects both names in that order.
        host.tap("personcz", 0);
        host.tap("rl_stay_people", 0);
        host.tap("btn_delete_staypeople", 0);
        host.tap("personcz", 1);
        host.tap("tv_add_staypeople", 0);
        host.type("et_name_add_staypeople", "林二");
        host.type("et_phone_add_staypeople", "13900000002");
        host.type("et_id_add_staypeople", "330106199001010022");
        host.tap("btn_save_add_staypeople", 0);
        tapRow("tv_name_item_staypeople", "林二", "rl_stay_people");
        host.tap("btn_delete_staypeople", 0);
        assertEquals("林一 林二", text("personeditext", 0) + " " + text("personeditext", 1));
        // The date range shown is split at '-' into check-in and check-out, which the order's
        // liveDate and leaveDate must match; leaveDate also carries 12 o'clock.
        String[] days = text("sande", 0).split("-");

        // Paying with ckzfb fails here and the screen stays on PayActivity. An unpaid order still
        // exists, with both guests joined by a comma, two rooms and 1326 due, and the coupon is no
        // longer usable.
        pay("ckzfb");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PayActivity);
        JsonArray wait = unpaid();
        assertEquals(1, wait.size());
        JsonObject order = Host.call("order/about", "sn", wait.get(0).getAsJsonObject().get("sn").getAsString())
                .getAsJsonObject("resultContent");
        assertEquals("林一,林二 2 1326.0 待付款", order.get("occupier").getAsString() + " "
                + order.get("roomNumber").getAsInt() + " " + order.get("amount").getAsDouble() + " "
                + order.get("status").getAsString());
        assertEquals(days[0], DataUtils.getDateToString(order.get("liveDate").getAsLong(), "M月d日"));
        assertEquals(days[1] + "12时", DataUtils.getDateToString(order.get("leaveDate").getAsLong(), "M月d日H时"));
        assertEquals(0, Host.call("discountCoupon/findUsable", "hotelId", "1", "pageNumber", "1", "pageSize", "10")
                .getAsJsonObject("resultContent").getAsJsonArray("list").size());
    }

    @Test
    public void weChatLeavesTheOrderUnpaidAndZeroDueIsPaidAtOnce() {
        String mobile = Host.newMember();
        Host.signIn(mobile);
        openRoom("湖滨商务酒店", "能量特惠房");
        assertEquals("立即付款 ￥99.0", text("buttoupa", 0) + " " + text("amount", 0));
        host.type("personeditext", "王五");
        pay("ckwx");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, unpaid().size());

        Host.server().giveEnergy(mobile, 99);
        pay("ckzfb");
        FragmentActivity done = (FragmentActivity) host.top();
        assertTrue(done.getSupportFragmentManager().getFragments().get(0) instanceof SucceyFragment);
        String sn = done.getIntent().getStringExtra("sn");
        JsonObject order = Host.call("order/about", "sn", sn).getAsJsonObject("resultContent");
        assertEquals("0.0 确认中", order.get("amount").getAsDouble() + " " + order.get("status").getAsString());
        assertEquals(1, unpaid().size());
        host.tap("toOrderdingd", 0);
        // The order link passes the order number in the extra snsn.
        assertEquals(sn, host.top().getIntent().getStringExtra("snsn"));
    }

    @Test
    public void refusesAMissingStayPersonOrDate() {
        Host.signIn(Host.newMember());
        openRoom("西湖畔酒店", "豪华大床房");
        host.tap("dele1", 0);
        assertTrue(host.show().contains("此条目不能删除"));
        assertEquals("1间", text("rommnumbe", 0));
        pay("ckzfb");
        assertTrue(host.top() instanceof PayActivity);
        assertEquals(0, unpaid().size());
        assertEquals("请填写入住人", Host.call("order/create", "roomTypeId", "101", "occupier", ",").get("resultMsg").getAsString());

        host.start(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("getRoomTypeId", "101")
                .putExtra("prepaid", true).putExtra("hotelId", "1").putExtra("dumtimess", "1晚"));
        host.type("personeditext", "林一");
        pay("ckzfb");
        assertEquals(0, unpaid().size());
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("moheng")) {
            // Because of |=, refused stays true once any log message matches.
            refused |= item.msg.contains("null value for key 'leaveDate'");
        }
        assertTrue(refused);
    }

    @Test
    public void keepsNamesTypedAfterADeleteAndAsksForAMethod() {
        Host.signIn(Host.newMember());
        openRoom("西湖畔酒店", "豪华大床房");
        host.tap("add", 0);
        host.tap("dele1", 0);
        host.type("personeditext", "林一");
        host.tap("payfor", 0);
        host.tap("payzhifu", 0);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, unpaid().size());
        host.tap("ckzfb", 0);
        host.tap("payzhifu", 0);
        JsonArray wait = unpaid();
        assertEquals(1, wait.size());
        assertEquals("林一", Host.call("order/about", "sn", wait.get(0).getAsJsonObject().get("sn").getAsString())
                .getAsJsonObject("resultContent").get("occupier").getAsString());
    }

    @Test
    public void pricesAStayIntoJanuary() {
        Host.signIn(Host.newMember());
        host.start(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("getRoomTypeId", "101")
                .putExtra("prepaid", true).putExtra("hotelId", "1").putExtra("starttimess", "12月31日")
                .putExtra("endtimess", "1月2日").putExtra("dumtimess", "2晚"));
        assertEquals("原价￥1376.0", text("totalPricenl", 0));
    }
}
