/*
 * Drives the hotel-order screens end to end under Robolectric, against a backend reached through
 * Host. Each test signs in a fresh member and creates orders through order(). Host.server() then
 * moves each order into a status. The test opens the order pages from the mine tab and checks list
 * sizes, detail texts and toasts, and reads the server-side status back through status(). Failing
 * requests are produced by running steps inside Host.whileServerDown. The static day counter is
 * shared by every test in the class, so stay dates keep moving forward across the whole run.
 */
package com.ixvoro.moheng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ixvoro.moheng.View.activity.recommend.WxDemoActivity;
import com.ixvoro.moheng.View.fragment.order.SucceyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Static, so it is not reset between tests; each order() call increments it before use, and
     * the first order is dated 301 days ahead.
     */
    private static int day = 300;
    private final Host host = new Host();
    /** An unpaid order of the signed-in member for one night, on a day of its own. */
    private static String order(int roomTypeId) {
        // Worked example: on the first call day becomes 301, so live is now plus 301 days in
        // milliseconds and leaveDate is one day later; because day only grows, no two orders share
        // a stay date.
        long live = System.currentTimeMillis() + 86400000L * ++day;
        JsonObject reply = Host.call("order/create", "roomTypeId", "" + roomTypeId, "liveDate", "" + live,
                "leaveDate", "" + (live + 86400000L), "occupier", "张三", "phone", "13900000000");
        // The order number is read from resultContent; a reply without it throws, which fails the
        // calling test.
        return reply.getAsJsonObject("resultContent").get("sn").getAsString();
    }

    /**
     * Returns the status label the server holds for the order, which tests compare with the label
     * the detail screen shows.
     */
    private static String status(String sn) {
        return Host.call("order/about", "sn", sn).getAsJsonObject("resultContent").get("status").getAsString();
    }

    /** Mine's order row, opening the order pages. */
    private void openOrders(String row) {
        // Each call starts a fresh Main2Activity, so the order pages always open from the mine
        // tab.
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap(row, 0);
    }

    private int rows(String list) {
        // Counts adapter items, including rows not yet laid out, unlike the getChildCount check in
        // the failed-load test.
        return ((RecyclerView) host.find(list, 0)).getAdapter().getItemCount();
    }

    private String text(String id) {
        return ((TextView) host.find(id, 0)).getText().toString();
    }

    @Test
    public void myOrdersListEachStatusFromItsRowWithPaging() {
        Host.signIn(Host.newMember());
        // Fourteen paid orders are more than one page, so the first list holds only 10 of them
        // until it is scrolled.
        for (int i = 0; i < 14; i++) {
            Host.server().notifyPaid(order(105));
        }
        order(105);
        // One further order is moved into each of these statuses, one per later list; the order
        // created just before stays unpaid.
        String[] moved = {"confirmed", "evaluate", "success"};
        for (int i = 0; i < 3; i++) {
            Host.server().setOrderStatus(order(105), moved[i]);
        }
        String[] rowIds = {"itv_sure_zhong", "itv_sure_yi", "itv_wait_comment", "itv_finished"};
        String[] lists = {"rv_sure_zhong", "rv_sure_yi", "rv_wait_commend", "rv_finished"};
        // The expected sizes of the four lists in the same order as rowIds and lists, with the
        // first list capped at one page.
        int[] counts = {10, 1, 1, 1};
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                // Returns from the order pages to the mine tab so the next row can be tapped.
                host.back();
            }
            host.tap(rowIds[i], 0);
            // Row i opens the pager at page i, yet all four lists are checked, so each is loaded
            // whatever page is shown.
            assertEquals(i, ((ViewPager) host.find("vp_fragment_myorder", 0)).getCurrentItem());
            for (int j = 0; j < 4; j++) {
                assertEquals(counts[j], rows(lists[j]));
            }
        }
        // The last row opened the finished page; the unpaid orders are the page after it.
        assertEquals(0, rows("rv_wait_pay"));
        // The unpaid list only loads once its page is shown, which is why it counts 0 before this
        // swipe and 1 after.
        host.swipe("vp_fragment_myorder", 0);
        assertEquals(1, rows("rv_wait_pay"));
        // Room type 105 belongs to this hotel; the detail test checks the same name.
        assertEquals("武林快捷酒店", text("tv_hotel_item_wait_pay"));
        // Scrolled to its end, the first page loads the next one.
        RecyclerView rv = (RecyclerView) host.find("rv_sure_zhong", 0);
        rv.scrollBy(0, 100000);
        // Lets the next-page request finish, adding the remaining 4 orders to the first 10.
        host.settle();
        assertEquals(14, rows("rv_sure_zhong"));
    }

    @Test
    public void orderListsStayUsableAfterFailedLoads() {
        Host.signIn(Host.newMember());
        // Index 0 is never read, because the first ten orders are paid instead of moved.
        String[] moved = {null, "confirmed", "evaluate", "success"};
        for (int i = 0; i < 40; i++) {
            String sn = order(105);
            if (i < 10) {
                Host.server().notifyPaid(sn);
            } else {
                // Integer division sends ten orders to each status; for example i = 25 gives 25 /
                // 10 = 2, which is evaluate.
                Host.server().setOrderStatus(sn, moved[i / 10]);
            }
        }
        order(105);
        String[] lists = {"rv_sure_zhong", "rv_sure_yi", "rv_wait_commend", "rv_finished"};
        String[] layouts = {"srl_sure_zhong", "srl_sure_yi", "srl_wait_commend", "srl_finished"};
        openOrders("itv_finished");
        host.swipe("vp_fragment_myorder", 0);
        // Every load-more swipe and the unpaid refresh fail here, and the unpaid list must show no
        // rows.
        Host.whileServerDown(() -> {
            for (String list : lists) {
                host.swipe(list, 0);
            }
            host.pull("srl_wait_pay", 0);
            assertEquals(0, ((RecyclerView) host.find("rv_wait_pay", 0)).getChildCount());
        });
        // Each list, scrolled to its end, is dragged back by a touch.
        for (int i = 0; i < 4; i++) {
            host.pull(layouts[i], 0);
            // The list id is the message, so a failure names the list that stayed stuck at its
            // end.
            assertTrue(lists[i], ((RecyclerView) host.find(lists[i], 0)).canScrollVertically(1));
        }
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelLeavesTheList() {
        Host.signIn(Host.newMember());
        // A finished order, used at the end to check that its detail has no cancel button.
        String done = order(105);
        Host.server().setOrderStatus(done, "success");
        String sn = order(105);
        Host.server().notifyPaid(sn);
        openOrders("itv_sure_zhong");
        // The only paid order is the one created as sn, so this row opens its detail.
        host.tap("ll_item_sure_zhong", 0);
        assertEquals(sn, text("ordersn"));
        assertEquals("确认中", text("orderqueren"));
        assertEquals("武林快捷酒店", text("orderhotelname"));
        assertEquals("经济标准间/1间", text("orderroomTypeName"));
        // Declined in the dialog, nothing happens.
        host.tap("cancelbutton", 0);
        // button2 and button1 are the negative and positive buttons of a standard Android alert
        // dialog.
        host.tap("button2", 0);
        assertEquals("确认中", status(sn));
        host.tap("cancelbutton", 0);
        host.tap("button1", 0);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The cancelled order leaves the confirming list at once.
        assertEquals(0, rows("rv_sure_zhong"));
        assertEquals("已取消", status(sn));
        // A finished order's detail offers no cancel.
        host.tap("ll_item_finished", 0);
        assertEquals(done, text("ordersn"));
        assertEquals("已完成", text("orderqueren"));
        assertFalse(host.top().findViewById(R.id.cancelbutton).isShown());
    }

    @Test
    public void orderDetailRefreshesAgainAfterAFailedRefresh() {
        Host.signIn(Host.newMember());
        String sn = order(105);
        Host.server().notifyPaid(sn);
        openOrders("itv_sure_zhong");
        host.tap("ll_item_sure_zhong", 0);
        // A refresh fails while the server is down; the order is then cancelled directly through
        // the API, so only a working second refresh can show the cancelled label.
        Host.whileServerDown(() -> host.pull("dingdrefresh", 0));
        Host.call("order/cancel", "sn", sn);
        host.pull("dingdrefresh", 0);
        assertEquals("已取消", text("orderqueren"));
    }

    @Test
    public void payAnUnpaidOrder() throws Exception {
        String mobile = Host.newMember();
        Host.signIn(mobile);
        // The member gets an energy balance before ordering; the room type 104 order has nothing
        // due.
        Host.server().giveEnergy(mobile, 200);
        String due = order(105);
        String free = order(104);
        openOrders("itv_finished");
        host.swipe("vp_fragment_myorder", 0);
        assertEquals(2, rows("rv_wait_pay"));
        // Newest first: the free order, then the one with an amount due.
        host.tap("btn_go_pay_item_wait_pay", 1);
        // Chooses a payment option before submitting; the Alipay step then fails because the
        // test-paid flag is still off.
        host.tap("ckzfb", 0);
        host.tap("payzhifu", 0);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The failed payment leaves the order unpaid.
        assertEquals("待付款", status(due));
        try {
            // The flag is cleared in finally, so a failure here cannot make later payments in the
            // run succeed.
            PayTask.setTestPaid(true);
            host.tap("btn_go_pay_item_wait_pay", 1);
            host.tap("payzhifu", 0);
            await(() -> shownFragment() instanceof SucceyFragment);
        } finally {
            PayTask.setTestPaid(false);
        }
        assertTrue(shownFragment() instanceof SucceyFragment);
        // The success screen's intent carries the number of the order just paid.
        assertEquals(due, host.top().getIntent().getStringExtra("sn"));
        host.back();
        // Nothing is due: the order is paid at once, with no Alipay step.
        host.tap("btn_go_pay_item_wait_pay", 0);
        host.tap("payzhifu", 0);
        assertTrue(shownFragment() instanceof SucceyFragment);
        assertEquals(free, host.top().getIntent().getStringExtra("sn"));
        // The free order moves to the same confirming status that a paid notice gives.
        assertEquals("确认中", status(free));
    }

    /** Alipay answers from a thread of its own, which the host does not wait for. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with a 50 ms sleep, about five seconds; it returns quietly on
        // timeout and leaves the caller's next assertion to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            host.settle();
        }
    }

    private Object shownFragment() {
        // The fragment in fl_container of the topmost activity, or null if none is attached there.
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void reviewWithPhotosMovesTheOrderOnAndShowsInTheHotelsReviews() throws Exception {
        Host.signIn(Host.newMember());
        String sn = order(105);
        Host.server().setOrderStatus(sn, "evaluate");
        openOrders("itv_wait_comment");
        host.tap("btn_go_pay_item_wait_commend", 0);
        Activity review = host.top();
        assertTrue(review instanceof WxDemoActivity);
        host.tap("btn_submit_wx_demo", 0);
        // Submitting with no text is refused with a toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // A backend that is down is reported.
        host.type("et_content_wx_demo", "安静整洁");
        Host.whileServerDown(() -> host.tap("btn_submit_wx_demo", 0));
        // While the server is down, the submit toast shows the HTTP status code.
        assertEquals("503", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            host.tap("tv_photo_wx_demo", 0);
            // A 60 by 40 PNG written to the app cache stands in for each picked photo and is
            // delivered through host.photo.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            host.photo(photo);
        }
        // After the third photo, the add-photo view is no longer shown.
        assertFalse(review.findViewById(R.id.tv_photo_wx_demo).isShown());
        ((RatingBar) host.find("rb_wx_demo", 0)).setRating(4);
        host.type("et_content_wx_demo", "安静整洁");
        host.tap("btn_submit_wx_demo", 0);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The reviewed order moves from the wait-comment list to the finished list.
        assertEquals(0, rows("rv_wait_commend"));
        assertEquals(1, rows("rv_finished"));
        // The newest review of hotel 3 is expected to be first on page 1.
        JsonObject latest = Host.call("hotel/orderEvaluate", "hotelId", "3", "pageNumber", "1")
                .getAsJsonArray("resultContent").get(0).getAsJsonObject();
        assertEquals("安静整洁", latest.get("content").getAsString());
        assertEquals(4, latest.get("level").getAsInt());
        for (int i = 1; i <= 3; i++) {
            // Each of the three photos is uploaded and stored as an http URL.
            assertTrue(latest.get("image" + i).getAsString().startsWith("http://"));
        }
    }
}
