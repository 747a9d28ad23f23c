/*
 * Drives the hotel screens end to end under Robolectric through the shared Host helper. Each test
 * starts an activity, taps and swipes views looked up by resource id name, and compares what is
 * shown with answers fetched from the same test backend through Host.call. The private helpers
 * build on each other: texts reads every view with an id and text takes the first of them, while
 * at, day, stay and pickDay turn day offsets from today into the labels and taps the date picker
 * needs. Signing in and backend state go through static Host methods, and the host field belongs
 * to each test instance.
 */
package com.ixvoro.moheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvoro.moheng.Util.BusinessUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;
import com.ixvoro.moheng.View.activity.hotel.ImageShower;
import com.ixvoro.moheng.View.activity.hotel.MonthTimeActivity;
import com.ixvoro.moheng.View.activity.hotel.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {
    private final Host host = new Host();

    /** A new member, signed in as the login screen leaves it (with its energy fetched). */
    private void member(double energy) {
        // Energy is given on the server before getInfo runs, so the fetched balance already
        // includes it; settle then lets that request finish before the test reads the screen.
        String mobile = Host.newMember();
        Host.server().giveEnergy(mobile, energy);
        Host.signIn(mobile);
        BusinessUtil.getInfo();
        host.settle();
    }

    /**
     * Sends a backend path with alternating key and value arguments and returns its resultContent
     * array, so tests compute what a screen should show instead of writing it in.
     */
    private static JsonArray list(String path, String... kv) {
        return Host.call(path, kv).getAsJsonArray("resultContent");
    }

    /**
     * Collects the text of the views with this id at index 0, 1 and onwards until host.find throws
     * IllegalArgumentException, which is taken as having passed the last one; an id with no view
     * gives an empty list, and any other exception escapes.
     */
    private List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        try {
            for (int i = 0; ; i++) {
                out.add(((TextView) host.find(id, i)).getText().toString());
            }
        } catch (IllegalArgumentException end) {
            return out;
        }
    }

    /**
     * Throws IndexOutOfBoundsException when no view has this id, since the list from texts is then
     * empty.
     */
    private String text(String id) {
        return texts(id).get(0);
    }

    /**
     * Counts the adapter's items, including rows not laid out on screen, so it checks what was
     * loaded rather than what is visible.
     */
    private static int count(Object recycler) {
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    /**
     * Today moved by the offset in days, with Calendar carrying over month and year ends.
     */
    private static Calendar at(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return c;
    }

    /**
     * Calendar.MONTH is 0-based, so one is added to give the month number the screens show before
     * the day.
     */
    private static String day(int fromToday) {
        return (at(fromToday).get(Calendar.MONTH) + 1) + "月" + at(fromToday).get(Calendar.DATE) + "日";
    }

    /** The first day from tomorrow that starts two nights within one year. */
    private static int stay() {
        // Starts at tomorrow and moves on while the day two after falls in another year; when
        // tomorrow is the second-to-last day of the year, offsets 1 and 2 both end in the next
        // year, so 3 is returned.
        int a = 1;
        while (at(a).get(Calendar.YEAR) != at(a + 2).get(Calendar.YEAR)) {
            a++;
        }
        return a;
    }

    /** Taps the day that many days from today in MonthTimeActivity. */
    private void pickDay(int fromToday) {
        Calendar c = at(fromToday);
        // Months from today's month to the target, counting across years, used as the position of
        // the month row; from Calendar.MONTH 10 this year to MONTH 1 next year gives 1 * 12 + 1 -
        // 10 = 3.
        int month = (c.get(Calendar.YEAR) - at(0).get(Calendar.YEAR)) * 12 + c.get(Calendar.MONTH) - at(0).get(Calendar.MONTH);
        RecyclerView months = (RecyclerView) host.find("rv_month_time", 0);
        ((LinearLayoutManager) months.getLayoutManager()).scrollToPositionWithOffset(month, 0);
        // Settling after the scroll lets the month's day views exist before they are looked up.
        host.settle();
        // The day is read before the date is reset to the 1st, which is needed only to learn the
        // weekday the month starts on.
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, 1);
        // The index passed to tap is DAY_OF_WEEK of the 1st (Sunday is 1) minus 2 plus the day: a
        // month starting on Wednesday (4) puts day 10 at index 12, and one starting on Sunday puts
        // day d at d - 1.
        host.tap("tv_day_item_day", c.get(Calendar.DAY_OF_WEEK) - 2 + day);
    }

    /** Answers the open MonthTimeActivity with a stay from the last day of this year to 2 January. */
    private void pickNewYearStay() {
        int year = at(0).get(Calendar.YEAR);
        Activity pick = host.top();
        // Months here are written 1-based, 12 and 1, unlike Calendar.MONTH.
        pick.setResult(Activity.RESULT_OK, new Intent().putExtra("start_year", year).putExtra("start_month", 12)
                .putExtra("start_day", 31).putExtra("end_year", year + 1).putExtra("end_month", 1).putExtra("end_day", 2));
        // Finishing the picker and settling delivers this result to the screen that opened it
        // before the caller goes on.
        pick.finish();
        host.settle();
    }

    /**
     * Opens the first hotel of the recommendation grid and checks by its name that its detail
     * screen is on top; later tests rely on this being the hotel whose room types cost 688 and 888
     * a night.
     */
    private void openHotel() {
        host.start(Main2Activity.class);
        host.tap("ll_item_found2", 0);
        assertEquals("西湖畔酒店", text("roomTypeName"));
    }

    @Test
    public void recommendationsShowAdsAndHotelsAndOpenThem() {
        host.start(Main2Activity.class);
        // The ad pager is taken as the first child of the banner container, and two pages are
        // expected.
        ViewPager ads = (ViewPager) ((ViewGroup) host.find("head_recommend_banner", 0)).getChildAt(0);
        assertEquals(2, ads.getAdapter().getCount());
        // One more than three items is expected, both now and after swiping for another page.
        assertEquals(1 + 3, count(host.find("recyclerView_found", 0)));
        assertEquals(Arrays.asList("推窗即见西湖，步行可达断桥", "湖滨商圈中心，地铁口出门即到"), texts("tv_des_item_wonder"));
        // Tapping the banner opens the detail with type 3, while a hotel opened by its grid name
        // below carries its id as Recomid.
        host.tap("head_recommend_banner", 0);
        assertEquals("3", host.top().getIntent().getStringExtra("type"));
        assertEquals("西湖畔酒店", text("roomTypeName"));
        host.back();
        // The second page of either list is empty, and nothing shown comes again.
        host.swipe("recyclerView_found", 0);
        host.swipe("recyclerView_wonder", 0);
        assertEquals(1 + 3, count(host.find("recyclerView_found", 0)));
        assertEquals(2, count(host.find("recyclerView_wonder", 0)));

        host.tap("ll_item_wonder", 1);
        assertEquals("湖滨商务酒店", text("roomTypeName"));
        host.back();
        host.tap("tv_name_item_found2", 0);
        assertEquals("1", host.top().getIntent().getStringExtra("Recomid"));
    }

    @Test
    public void searchWordsStartTheSearch() {
        host.start(Main2Activity.class);
        host.tap("tv_search_recommend_found", 0);
        assertEquals(Arrays.asList("西湖", "湖滨", "武林", "商务"), texts("tv_his_item_his"));
        host.tap("tv_search", 0);
        assertTrue("nothing typed, no search", host.top() instanceof FrgActivity);
        // Tapping a history word fills the search field, and the next search shows that word in
        // the result screen's south view.
        host.tap("tv_his_item_his", 3);
        assertEquals("商务", text("et_search"));
        host.tap("tv_search", 0);
        assertEquals("商务", text("south"));
        assertEquals(Arrays.asList("湖滨商务酒店", "湖滨商务酒店"), texts("hotelname"));
        host.back();
        // Back on the search screen the word just searched heads the history list.
        assertEquals("商务", text("tv_his_item_his"));
    }

    @Test
    public void hotelCouponsAreListedDetailedAndPicked() {
        member(0);
        // Both coupons are received on the server before the hotel opens, so the payment screen's
        // coupon list can show them.
        Host.call("discountCoupon/receive", "discountCouponId", "2");
        Host.call("discountCoupon/receive", "discountCouponId", "4");
        openHotel();
        // yud at index 0 opens PayActivity for the first room type, whose discount row opens the
        // coupon list.
        host.tap("yud", 0);
        host.tap("ll_discount_pay", 0);
        assertEquals(Arrays.asList("西湖畔专享券", "周末特惠券"), texts("tv_name_item_discount"));
        host.tap("tv_detail_item_discount", 0);
        assertEquals("¥50.0", text("tv_price_df_discount_detail"));
        assertEquals("仅限西湖畔酒店使用", ((TextView) ((ViewGroup) host.find("ll_df_discount_detail", 0)).getChildAt(0)).getText());
        host.tap("iv_close_df_discount_detail", 0);
        // Closing the detail must leave no dialog open.
        assertEquals(null, host.dialog());
        // Tapping the second coupon row returns to PayActivity with that coupon shown as chosen.
        host.tap("ll_item_discount", 1);
        assertTrue(host.top() instanceof PayActivity);
        assertEquals("周末特惠券", text("tv_discount_pay_activity"));
    }

    @Test
    public void aCouponRefreshThatFailsLeavesNoOldRowToTap() {
        member(0);
        Host.call("discountCoupon/receive", "discountCouponId", "2");
        openHotel();
        host.tap("yud", 0);
        host.tap("ll_discount_pay", 0);
        // The pull runs while the backend fails, and no coupon name may remain on screen
        // afterwards.
        Host.whileServerDown(() -> host.pull("srl_discount", 0));
        assertEquals(0, texts("tv_name_item_discount").size());
    }

    @Test
    public void aPulledGridHasNoOldHotelToTapWhileTheNewPageLoads() {
        host.start(Main2Activity.class);
        // Both views are looked up before the pull, so the click below goes to the hotel row as it
        // was before the refresh.
        View grid = host.find("refreshLayout_found", 0);
        View hotel = host.find("ll_item_found2", 0);
        // The backend answers only once the lock is let go.
        synchronized (Host.server()) {
            long t = SystemClock.uptimeMillis();
            // A down and an up event, 590 pixels apart vertically and 100 ms apart, go straight to
            // the refresh layout; idling the main looper then runs what they posted while the
            // backend is still held back.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // The click lands while the new page is still unanswered.
            hotel.performClick();
        }
        // Settling only after the lock is released lets the held request answer; the grid must
        // then hold its full count again.
        host.settle();
        assertEquals(1 + 3, count(host.find("recyclerView_found", 0)));
    }

    @Test
    public void searchByCityDatesAndStarListsRoomsAndNewDatesReload() {
        host.start(Main2Activity.class);
        // rb_order_main2 opens the booking tab; button1, the id of an AlertDialog's positive
        // button, confirms the dialog opened by the city row, after which the located city shows.
        host.tap("rb_order_main2", 0);
        host.tap("ll_position_order", 0);
        host.tap("button1", 0);
        assertEquals("杭州市", text("tv_city_order"));
        // An offset whose two-night stay lies within one year, so the picks below never straddle a
        // year end.
        int a = stay();
        host.tap("rl_data_order", 0);
        // Picking the later day first and then an earlier one must restart the stay from the
        // earlier day and keep the picker open; picking the later day again completes a two-night
        // stay.
        pickDay(a + 2);
        pickDay(a);
        assertTrue("an earlier day starts the stay again", host.top() instanceof MonthTimeActivity);
        pickDay(a + 2);
        assertEquals(day(a), text("tv_start_order"));
        assertEquals(day(a + 2), text("tv_start_over"));
        assertEquals("2晚", text("tv_datanum_order"));
        host.tap("spinner", 0);
        // Index 3 of the spinner's dropdown rows picks the fourth star rating.
        host.tap("text1", 3);
        assertEquals("五星级", text("text1"));
        host.tap("btn_find_order", 0);
        assertEquals(day(a), text("tv_start_time"));
        assertEquals(Arrays.asList("西湖畔酒店", "西湖畔酒店"), texts("hotelname"));
        // Two-night totals: 688 × 2 = 1376 and 888 × 2 = 1776, the nightly prices the detail
        // screen lists.
        assertEquals(Arrays.asList("￥1376", "￥1776"), texts("totalPrice"));
        // Swiping for another page must add no rows.
        host.swipe("down_recycler_viewlist", 0);
        assertEquals(2, texts("hotelname").size());

        host.tap("dateChce", 0);
        // A one-night stay from a + 1 reloads the list, so the totals drop to the single-night 688
        // and 888.
        pickDay(a + 1);
        pickDay(a + 2);
        assertEquals(day(a + 1), text("tv_start_time"));
        assertEquals(Arrays.asList("￥688", "￥888"), texts("totalPrice"));
    }

    @Test
    public void hotelDetailShowsTheHotelTakesCouponsAndCollects() {
        // 30 energy is given so the exchange below can be paid.
        member(30);
        openHotel();
        assertEquals("地址：杭州市西湖区北山街88号", text("address"));
        assertEquals(Arrays.asList("湖景", "亲子", "免费停车"), texts("splitname"));
        // The score shown must equal the one the backend reports for hotel 1.
        assertEquals(Host.call("hotel/about", "id", "1").getAsJsonObject("resultContent").get("score").getAsString(), text("ratinumtext"));
        assertEquals(Arrays.asList("豪华大床房", "湖景双床房"), texts("fangx"));
        assertEquals(Arrays.asList("￥688", "￥888"), texts("fangxjg"));
        assertEquals(Arrays.asList("￥0", "￥50", "9.0折"), texts("couponDiscount"));
        // The tag of the first view host.markers returns is cast to a Marker, whose position must
        // match the hotel's coordinates to within 1e-9.
        Marker marker = (Marker) host.markers("mapapinfo").get(0).getTag();
        assertEquals(30.2575, marker.getPosition().latitude, 1e-9);
        assertEquals(120.151, marker.getPosition().longitude, 1e-9);
        assertEquals(Arrays.asList("湖滨商务酒店", "武林快捷酒店", "湖滨商务酒店"), texts("jiudian"));

        host.tap("txt_shoukuan", 0);
        // The confirm dialog's message starts with the member's 30.0 energy.
        assertTrue(((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString().startsWith("您目前有能量30.0点"));
        host.tap("button1", 0);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The exchange costs 20 energy: 30 - 20 leaves the 10 the backend now reports, and the
        // gained coupon heads coupon/list.
        assertEquals(10, Host.call("info").getAsJsonObject("resultContent").get("energy").getAsDouble(), 1e-9);
        assertEquals("早餐体验券", list("coupon/list").get(0).getAsJsonObject().get("name").getAsString());

        // The same icon toggles: the first tap collects and the second removes, each checked
        // against the backend's collect list.
        host.tap("iv_soucang_hotel_info", 0);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list("hotel/collectList", "pageNumber", "1").size());
        host.tap("iv_soucang_hotel_info", 0);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list("hotel/collectList", "pageNumber", "1").size());
    }

    @Test
    public void signedOutCouponsAndCollectingAskToLogIn() {
        // Opened straight from an intent with Recomid and type extras, with no member signed in.
        host.start(new Intent(RuntimeEnvironment.getApplication(), HotelInfoActivity.class)
                .putExtra("Recomid", "2").putExtra("type", "1"));
        // Both the exchange and the collect icon send a signed-out user to LoginActivity, the
        // collect icon with a toast first.
        host.tap("txt_shoukuan", 0);
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        host.tap("iv_soucang_hotel_info", 0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void reviewsShowTheScoreTagsAndBothPages() {
        openHotel();
        String score = text("ratinumtext");
        host.tap("evaluation", 0);
        // pageSize 100 fetches all reviews so they can be counted, while the all page shows at
        // most the first five.
        JsonArray all = list("hotel/orderEvaluate", "hotelId", "1", "pageSize", "100");
        JsonArray withImage = list("hotel/orderEvaluate", "hotelId", "1", "type", "image", "pageSize", "5");
        JsonObject tag = list("hotel/tagEvaluate", "hotelId", "1").get(0).getAsJsonObject();
        assertEquals(score, text("nu"));
        assertEquals("共" + all.size() + "条", text("alleve"));
        // Adding tag.get("quantity") to a string uses Gson's JSON form of that element, so the
        // name and num views together must read as the tag followed by that form.
        assertEquals(tag.get("tag").getAsString() + tag.get("quantity"), text("name") + text("num"));
        RecyclerView allPage = (RecyclerView) host.find("down_recycler_vieweva", 0);
        RecyclerView imagePage = (RecyclerView) host.find("down_recycler_vieweva", 1);
        assertEquals(Math.min(5, all.size()), count(allPage));
        assertEquals(withImage.size(), count(imagePage));
        // Child 0 of each recycler must show the first review of the matching backend list.
        assertEquals(all.get(0).getAsJsonObject().get("content").getAsString(),
                ((TextView) allPage.getChildAt(0).findViewById(R.id.Conteneve)).getText().toString());
        assertEquals(withImage.get(0).getAsJsonObject().get("content").getAsString(),
                ((TextView) imagePage.getChildAt(0).findViewById(R.id.Conteneve)).getText().toString());
    }

    @Test
    public void reviewsShowAgainWhenTheScreenIsRecreated() {
        openHotel();
        host.tap("evaluation", 0);
        // recreate rebuilds the review screen, and settle lets its new requests finish before both
        // pages are counted again.
        host.top().recreate();
        host.settle();
        JsonArray all = list("hotel/orderEvaluate", "hotelId", "1", "pageSize", "100");
        JsonArray withImage = list("hotel/orderEvaluate", "hotelId", "1", "type", "image", "pageSize", "5");
        assertEquals(Math.min(5, all.size()), count(host.find("down_recycler_vieweva", 0)));
        assertEquals(withImage.size(), count(host.find("down_recycler_vieweva", 1)));
    }

    @Test
    public void aReviewPhotoAfterAnEmptySlotOpensItself() {
        Host.signIn(Host.newMember());
        // A fresh member books a room type, the backend marks the order ready for evaluation, and
        // a review is posted with only image2 set.
        String sn = Host.call("order/create", "roomTypeId", "106", "occupier", "王五", "liveDate", "1924905600000",
                "leaveDate", "1924992000000").getAsJsonObject("resultContent").get("sn").getAsString();
        Host.server().setOrderStatus(sn, "evaluate");
        String photo = Host.server().getBaseUrl() + "img/e2.png";
        Host.call("evaluate/evaluate", "sn", sn, "content", "只有第二张图", "image2", photo);
        host.start(new Intent(RuntimeEnvironment.getApplication(), HotelInfoActivity.class)
                .putExtra("Recomid", "4").putExtra("type", "1"));
        host.tap("evaluation", 0);
        RecyclerView allPage = (RecyclerView) host.find("down_recycler_vieweva", 0);
        ((ViewGroup) allPage.getChildAt(0).findViewById(R.id.gridview)).getChildAt(1).performClick();
        host.settle();
        assertTrue(host.top() instanceof ImageShower);
        // The viewer gets only the one photo and opens at position 0, so the empty first slot is
        // neither passed nor counted.
        assertEquals(Arrays.asList(photo), Arrays.asList(host.top().getIntent().getStringArrayExtra("path")));
        assertEquals(0, host.top().getIntent().getIntExtra("position", -1));
    }

    @Test
    public void photosShowByTypeAndOpenAtTheTappedOne() {
        openHotel();
        host.tap("bannerIM", 0);
        String[] types = {"exterior", "lobby", "room", "serve"};
        // The exterior photo URLs, in backend order, are what the viewer must receive when a photo
        // in the first tab is tapped.
        List<String> exterior = new ArrayList<>();
        for (JsonElement e : list("hotel/image/type", "hotelId", "1", "type", "exterior")) {
            exterior.add(e.getAsJsonObject().get("url").getAsString());
        }
        host.tap("potoitem", 1);
        assertTrue(host.top() instanceof ImageShower);
        assertEquals(exterior, Arrays.asList(host.top().getIntent().getStringArrayExtra("path")));
        // The viewer opens at index 1, the photo tapped.
        assertEquals(1, ((ViewPager) host.find("vp_image_shower", 0)).getCurrentItem());
        host.back();
        ViewPager pages = (ViewPager) host.find("vp_poto", 0);
        // For each of the four tabs, the page fragment's root view is counted as a RecyclerView
        // and must hold as many items as the backend has for that type; the type name is the
        // failure message.
        for (int i = 0; i < 4; i++) {
            ((TabLayout) host.find("tl_poto", 0)).getTabAt(i).select();
            host.settle();
            Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(i);
            assertEquals(types[i], list("hotel/image/type", "hotelId", "1", "type", types[i]).size(), count(page.getView()));
        }
    }

    @Test
    public void aStayOverNewYearSearchesWithEachDaysYear() {
        host.start(Main2Activity.class);
        host.tap("rb_order_main2", 0);
        host.tap("rl_data_order", 0);
        int y = at(0).get(Calendar.YEAR);
        // As MonthTimeActivity answers for 31 December to 2 January.
        host.top().setResult(Activity.RESULT_OK, new Intent().putExtra("start_year", y).putExtra("start_month", 12)
                .putExtra("start_day", 31).putExtra("end_year", y + 1).putExtra("end_month", 1).putExtra("end_day", 2));
        host.top().finish();
        host.settle();
        host.tap("btn_find_order", 0);
        // The start and end extras must each carry their own day's year, so the end falls in the
        // next year.
        assertEquals(y + "年12月31日00时00分00秒", host.top().getIntent().getStringExtra("start"));
        assertEquals((y + 1) + "年1月2日00时00分00秒", host.top().getIntent().getStringExtra("end"));
    }

    @Test
    public void roomTypesForTheChosenDatesGoOnToBooking() {
        host.start(Main2Activity.class);
        host.tap("rb_order_main2", 0);
        // A two-night stay within one year is chosen before searching, so the map list and the
        // booking carry its dates.
        int a = stay();
        host.tap("rl_data_order", 0);
        pickDay(a);
        pickDay(a + 2);
        host.tap("btn_find_order", 0);
        host.tap("mapid", 0);
        assertEquals(day(a), text("tv_start_timehose"));
        // Three rows show first and one swipe loads two more, for five.
        assertEquals(3, count(host.find("down_recycler_viewmap", 0)));
        // The first two totals, 1776 then 1376, are 888 and 688 times two nights.
        assertEquals(Arrays.asList("￥1776", "￥1376"), texts("qi").subList(0, 2));
        host.swipe("down_recycler_viewmap", 0);
        assertEquals(5, count(host.find("down_recycler_viewmap", 0)));
        // Taps the row naming the hotel, wherever the list placed it.
        host.tap("jiudian", texts("jiudian").indexOf("西湖畔酒店"));
        assertEquals("2晚", text("tv_datanum"));
        // yud at index 1 opens PayActivity, whose extras carry the room type id, hotel id and the
        // stay chosen for the search.
        host.tap("yud", 1);
        Intent booking = host.top().getIntent();
        assertTrue(host.top() instanceof PayActivity);
        assertEquals("102", booking.getStringExtra("getRoomTypeId"));
        assertEquals("1", booking.getStringExtra("hotelId"));
        assertEquals(day(a), booking.getStringExtra("starttimess"));
        assertEquals(day(a + 2), booking.getStringExtra("endtimess"));
        assertEquals("2晚", booking.getStringExtra("dumtimess"));
    }

    @Test
    public void roomListsKeepTheirStayAndQueryAcrossTabsAndPages() {
        host.start(Main2Activity.class);
        host.tap("rb_order_main2", 0);
        host.tap("btn_find_order", 0);
        host.tap("mapid", 0);
        // While the backend fails, tapping btn1 must leave the map list with no laid-out rows.
        Host.whileServerDown(() -> {
            host.tap("btn1", 0);
            assertEquals(0, ((RecyclerView) host.find("down_recycler_viewmap", 0)).getChildCount());
        });
        host.tap("date", 0);
        pickNewYearStay();
        // After the new-year stay is chosen the list reloads for those dates; 1776 first is 888
        // for two nights.
        assertEquals("￥1776", texts("qi").get(0));
        // Two more pages bring the list to five rows, ending with 198.
        host.swipe("down_recycler_viewmap", 0);
        host.swipe("down_recycler_viewmap", 0);
        assertEquals(5, count(host.find("down_recycler_viewmap", 0)));
        List<String> prices = texts("qi");
        assertEquals("￥198", prices.get(prices.size() - 1));
        host.tap("jiudian", 0);
        // The detail opened from the list keeps the stay's start and night count.
        assertEquals("12月31日 2晚", text("tv_s_order") + " " + text("tv_datanum"));
        host.back();

        // Back on the search results, their own dates are changed to the same stay; btn3 then
        // shows a list whose first total is 198.
        host.back();
        host.tap("dateChce", 0);
        pickNewYearStay();
        host.tap("btn3", 0);
        assertEquals("￥198", text("totalPrice"));
    }

    @Test
    public void hotelDetailTakesDatesBeforeItsDetailsAndReleasesItsMap() {
        host.start(Main2Activity.class);
        // With the backend failing the detail cannot load, yet a stay picked from it must still
        // set its night count.
        Host.whileServerDown(() -> {
            host.tap("ll_item_found2", 0);
            host.tap("rl_data", 0);
            pickNewYearStay();
            assertEquals("2晚", text("tv_datanum"));
        });
        host.back();
        openHotel();
        // The map is kept after back so the same view can be checked: one child while the screen
        // is open, none once it has closed.
        ViewGroup map = (ViewGroup) host.find("mapapinfo", 0);
        assertEquals(1, map.getChildCount());
        host.back();
        assertEquals(0, map.getChildCount());
    }
}
