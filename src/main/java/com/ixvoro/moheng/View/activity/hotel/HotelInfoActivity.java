/*
 * Shows one hotel's details screen. The hotel id comes from the launching Intent, and the extra
 * key that holds it depends on the "type" extra. With that id the screen loads the hotel's details
 * and a paged list of nearby room types over the network. The details fill labels, images, the tag
 * and coupon grids, amenity icons, the room-type booking list and a map marker, and tapping a
 * coupon asks for confirmation before spending energy points on it. Stay dates come from extras or
 * from today and tomorrow, and MonthTimeActivity can change them; navigation hands the stored
 * coordinates to Amap, Baidu Maps or Google Maps if installed.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.ixvoro.moheng.Adapter.RecycylerAdapterHotelInfoNear;
import com.ixvoro.moheng.Adapter.RecycylerAdapterYuDin;
import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.SelectDialog;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.View.fragment.order.EvaluationFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.CollectBean;
import com.ixvoro.moheng.requestbean.HotelAboutBean;
import com.ixvoro.moheng.requestbean.NearRoomHotelBean;
import com.ixvoro.moheng.requestbean.RoomTypeListBean;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * A single onClick switches on the view id for every view registered with
 * setOnClickListener(this); OnBannerClick only logs.
 */
public class HotelInfoActivity extends BaseActivity implements OnBannerListener, View.OnClickListener {

    /**
     * Its load-more gesture calls getData for the next page of nearby room types; getData's
     * callbacks end or close the loading state.
     */
    @BindView(R.id.refreshLayoutainfoNaer)
    SmartRefreshLayout refreshLayoutFound;
    @BindView(R.id.orderImageEvaluated)
    TextView youtu;
    /**
     * Amenity icons looked up by hand inside three container views rather than through
     * ButterKnife; setIm gives each one an on or off drawable.
     */
    ImageView lingyu, wifi, kongt, tvds, xiyiji, bingx, ysj, yg, nq, tx, zj, yj, xz, cw, sb, mj, yue, breakf;
    @BindView(R.id.orderEvaluated)
    TextView evesum;
    @BindView(R.id.ratinum)
    RatingBar ratinum;
    @BindView(R.id.ratinumtext)
    TextView ratinumtext;
    @BindView(R.id.evaluation)
    LinearLayout evaluation;
    @BindView(R.id.roomTypeName)
    TextView roomTypeName;
    @BindView(R.id.address)
    //地址
            TextView address;
    /**
     * Stays null until ButterKnife.bind in initView, so every mMapView call needs that binding to
     * have run first.
     */
    @BindView(R.id.mapapinfo)
    //地图
            MapView mMapView = null;
    @BindView(R.id.infoBack)
    LinearLayout back;
    @BindView(R.id.bannerIM)
    ImageView bannerIM;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.log)
    ImageView log;
    @BindView(R.id.info_daohang)
    LinearLayout goToGaode;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.gridviewbiaoq)
    GridView gridViewbq;
    @BindView(R.id.havewind)
    ImageView havewind;
    @BindView(R.id.havedc)
    ImageView dachuang;
    @BindView(R.id.rl_data)
    RelativeLayout dat;
    @BindView(R.id.tv_datanum)
    TextView tv_datanum;
    @BindView(R.id.tv_s_order)
    TextView tv_start_time;
    @BindView(R.id.tv_e_over)
    TextView tv_end_time;
    @BindView(R.id.Scroll)
    NestedScrollView Scroll;
    /**
     * Taken once from mMapView in initView; dingWei and drawMarkers draw on it, so it must be set
     * before hotel details arrive.
     */
    AMap aMap;
    private CameraUpdate mUpdata;
    private TextView tvDaohang;
    ImageView ivSouCang;
    private RecycylerAdapterYuDin adapterc;
    /**
     * Rows for the nearby list; getData appends each fetched page here and then notifies
     * nearbyAdapter, which was built with this list.
     */
    private List<NearRoomHotelBean.ResultContentBean> nearbyRooms = new ArrayList<>();
    private RecycylerAdapterHotelInfoNear nearbyAdapter;
    private List<RoomTypeListBean.ResultContentBean> list = new ArrayList<>();
    /**
     * Page number sent with the next nearby request; it starts at 1 and rises only after a page
     * loads successfully.
     */
    private int num = 1;
    RecyclerView recyclerView;
    RecyclerView recycler;
    ScrollLinearLayoutManager scrollLinearLayoutManager;
    ScrollLinearLayoutManager scrollLinearLayoutManager2;
    // 高德坐标转百度坐标用的常量
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Read from the "ddd" extra in onCreate.
     */
    private String first;
    //是否收藏
    private boolean collected;
    /**
     * Hotel id chosen in initData by launch type; it is sent to the details request and handed to
     * the room-type adapter.
     */
    private String dataid;
    /**
     * Set only when the screen is launched with type "1", from the "Recomid" extra.
     */
    private String realId;
    /**
     * Parallel arrays filled in roomAssignment, where index i describes the same coupon in all
     * five; youHui reads them together.
     */
    private String[] couponNames, couponTypes, couponDiscounts, couponEnergies, couponIds;

    LinearLayout pay;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    /**
     * Passed to startActivityForResult for the date picker and checked again in onActivityResult.
     */
    public final static int REQUEST_CODE = 1;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Month-day texts such as "M月D日" from the "sss" and "eee" extras, set only in the untyped
     * launch branch of initView.
     */
    String checkInDay, checkOutDay;
    /**
     * Hotel coordinates kept as strings from the details response; they stay null until that
     * request succeeds, and the navigation dialog reads them.
     */
    String lat;
    String lng;
    private String hotelId;
    MyLocationStyle myLocationStyle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setState(false);
        setTitle(false);
        super.onCreate(savedInstanceState);
        // Depends on mMapView having been bound already, since the field is only filled by
        // ButterKnife.bind in initView.
        mMapView.onCreate(savedInstanceState);
        first = getIntent().getStringExtra("ddd");


    }

    @Override
    public void initView() {
        // Each amenity view is found by first locating its container (ssnoe, sstwo or ssthree) and
        // then the child inside it.
        lingyu = findViewById(R.id.ssnoe).findViewById(R.id.liny);
        wifi = findViewById(R.id.ssnoe).findViewById(R.id.wifi);
        kongt = findViewById(R.id.ssnoe).findViewById(R.id.kt);
        tvds = findViewById(R.id.ssnoe).findViewById(R.id.tvds);
        xiyiji = findViewById(R.id.ssnoe).findViewById(R.id.xiyiji);
        bingx = findViewById(R.id.ssnoe).findViewById(R.id.bingx);
        ysj = findViewById(R.id.sstwo).findViewById(R.id.ysj);
        yg = findViewById(R.id.sstwo).findViewById(R.id.yg);
        nq = findViewById(R.id.sstwo).findViewById(R.id.nq);
        tx = findViewById(R.id.sstwo).findViewById(R.id.tx);
        zj = findViewById(R.id.sstwo).findViewById(R.id.zj);
        yj = findViewById(R.id.sstwo).findViewById(R.id.yj);
        xz = findViewById(R.id.ssthree).findViewById(R.id.xzao);
        cw = findViewById(R.id.ssthree).findViewById(R.id.cwei);
        sb = findViewById(R.id.ssthree).findViewById(R.id.sbei);
        mj = findViewById(R.id.ssthree).findViewById(R.id.maoj);
        yue = findViewById(R.id.ssthree).findViewById(R.id.yye);
        breakf = findViewById(R.id.ssthree).findViewById(R.id.breakf);
        colle = findViewById(R.id.iscoll);


        tvDaohang = findViewById(R.id.tv_daohang_hotel_info);
        ivSouCang = findViewById(R.id.iv_soucang_hotel_info);
        recyclerView = findViewById(R.id.infoRecycle);
        recycler = findViewById(R.id.yudingRecycle);
        // Binding happens here, so the click listeners on bound views below must stay after this
        // call or they would hit null fields.
        ButterKnife.bind(this);
        collect.setOnClickListener(this);
        dat.setOnClickListener(this);

        goToGaode.setOnClickListener(this);
        tvDaohang.setOnClickListener(this);
        ivSouCang.setOnClickListener(this);

        //初始化地图
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Two layout managers with scrolling switched off, one for the nearby list and one for the
        // booking list, both shown inside the NestedScrollView.
        scrollLinearLayoutManager = new ScrollLinearLayoutManager(this);
        scrollLinearLayoutManager.setScrollEnabled(false);
        scrollLinearLayoutManager2 = new ScrollLinearLayoutManager(this);
        scrollLinearLayoutManager2.setScrollEnabled(false);
        Scroll.smoothScrollTo(0, 20);
        evaluation.setOnClickListener(this);
        back.setOnClickListener(this);
        bannerIM.setOnClickListener(this);
        // The "type" extra picks both the extra key that holds the hotel id and how the stay dates
        // are chosen; types 1 to 5 default to a one-night stay starting today.
        Intent msg = getActivity().getIntent();
        if ("5".equals(msg.getStringExtra("type"))) {
            // Must be set before nearbyRecommend, which passes flg to the nearby adapter.
            flg = 1;
         String id = msg.getExtras().getString("CollectId");
            // Calendar.MONTH is zero-based, so 1 is added for display; in month index 4 on day 3
            // the label reads "5月3日".
            tv_start_time.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            // The end date is tomorrow, shown as month and day.
            tv_end_time.setText(DataUtils.getToDate().split("年")[1]);
            // Both stamps are built as 年月日时分秒 strings for midnight and passed through
            // DataUtils.getTime; the second one uses day-of-month plus one, so day D gives D and
            // D+1.
            nearbyRecommend(id, DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日00时00分00秒"),
                    DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH) + 1) + "日00时00分00秒"));
        } else if ("4".equals(msg.getStringExtra("type"))) {
            flg = 1;
         String id = msg.getExtras().getString("OrderBannerID");
            tv_start_time.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            tv_end_time.setText(DataUtils.getToDate().split("年")[1]);
            nearbyRecommend(id, DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日00时00分00秒"),
                    DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH) + 1) + "日00时00分00秒"));
        } else if ("3".equals(msg.getStringExtra("type"))) {
            flg = 1;
            String id = msg.getExtras().getString("guanggaoid");
            tv_start_time.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            tv_end_time.setText(DataUtils.getToDate().split("年")[1]);
            nearbyRecommend(id, DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日00时00分00秒"),
                    DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH) + 1) + "日00时00分00秒"));
        }else if ("1".equals(msg.getStringExtra("type"))) {
            flg = 1;
         // This branch also keeps the id in realId, unlike the other typed branches.
         String id = realId = msg.getExtras().getString("Recomid");
            tv_start_time.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            tv_end_time.setText(DataUtils.getToDate().split("年")[1]);
            nearbyRecommend(id, DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日00时00分00秒"),
                    DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH) + 1) + "日00时00分00秒"));
        } else if ("2".equals(msg.getStringExtra("type"))) {
            flg = 1;
          // Type "2" reads the id from "idid", while initData and onClick fall back to the "id"
          // extra for this type.
          String id = msg.getExtras().getString("idid");
            tv_start_time.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            tv_end_time.setText(DataUtils.getToDate().split("年")[1]);
            nearbyRecommend(id, DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日00时00分00秒"),
                    DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH) + 1) + "日00时00分00秒"));

        } else {
            // Untyped launches read the id from "idid" and the stay dates from the "sss" and "eee"
            // extras, which must be "M月D日" texts for the parsing below.
            String id = msg.getExtras().getString("idid");

            checkInDay = getIntent().getExtras().getString("sss");
            // The check-in stamp always uses the current year; only the check-out year may move
            // forward.
            String liveDate = DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + checkInDay + "00时00分00秒");
            checkOutDay = getIntent().getExtras().getString("eee");
            String leaveDate = DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + checkOutDay + "00时00分00秒");
            // A check-out day before the check-in day lies in the next year (a stay into January).
            int endYear = DataUtils.endYear(liveDate, checkOutDay);
            leaveDate = DataUtils.getTime(endYear + "年" + checkOutDay + "00时00分00秒");
            tv_start_time.setText(checkInDay);
            tv_end_time.setText(checkOutDay);
            // For "5月3日", month is 5 - 1 = 4 (zero-based) and day is 3. The years are those of
            // the stamps above.
            Date date1 = new Date(calendar.get(Calendar.YEAR), Integer.parseInt(checkInDay.substring(0, checkInDay.indexOf("月"))) - 1, Integer.parseInt(checkInDay.substring(checkInDay.indexOf("月") + 1, checkInDay.indexOf("日"))));
            Date date2 = new Date(endYear, Integer.parseInt(checkOutDay.substring(0, checkOutDay.indexOf("月"))) - 1, Integer.parseInt(checkOutDay.substring(checkOutDay.indexOf("月") + 1, checkOutDay.indexOf("日"))));
            // The night count comes from DataUtils.sumData over the two Date values and is shown
            // with the "晚" suffix; the booking adapter later copies this label.
            tv_datanum.setText(DataUtils.sumData(date1, date2) + "晚");
            // Loads the first page of nearby room types for the chosen dates.
            nearbyRecommend(id, liveDate, leaveDate);
        }

    }

    /**
     * Fills a GridView with one cell per string, each bound to the text view id given; an empty
     * tag string still yields one blank cell, because splitting "" on "," gives one empty element.
     */
    private void biaoQ(String str[], int layout, int text, GridView grid) {

        int length = str.length;
        ArrayList<HashMap<String, String>> lstImageItem = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ItemText", str[i]);
            lstImageItem.add(map);

        }
        // Each map's "ItemText" value is bound to the view id passed as text inside the given item
        // layout.
        SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem, layout,
                new String[]{"ItemText"},
                new int[]{text});
        grid.setAdapter(saImageItems);

    }

    /**
     * Builds the coupon grid from the parallel arrays and wires each cell to a redeem prompt;
     * position i in the grid matches index i in every array.
     */
    private void youHui(String youi[], String youitype[], String youidis[], String phun[], String youino[], int layout, int text, int textdis, int disph, GridView grid) {
        int length = youi.length;
        final ArrayList<HashMap<String, String>> lstImageItem = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < length; i++) {
            HashMap<String, String> map = new HashMap<>();
            // Only a discount strictly between 0 and 1 is shown as a "折" rate; every other value,
            // cash or not, is shown as a yuan amount.
            if (Double.parseDouble(youidis[i]) > 1 && youitype[i].equals("cash")) {
                map.put("ItemText", youi[i]);
                // The yuan amount keeps only the digits before the first dot, so "20.0" shows as
                // "￥20".
                map.put("couponDiscount", "￥" + youidis[i].substring(0, youidis[i].indexOf(".")));
                // The energy cost is stored as display text; the confirm handler strips "消耗" and
                // "点能量" to get the number back, so both places must keep the same wording.
                map.put("couponEnergy", "消耗" + phun[i] + "点能量");
                map.put("CouponId", "" + youino[i]);
                lstImageItem.add(map);
            } else if (Double.parseDouble(youidis[i]) < 1 && Double.parseDouble(youidis[i]) > 0) {
                map.put("ItemText", youi[i]);
                // The rate is multiplied by ten, so a discount of 0.8 shows as "8.0折".
                map.put("couponDiscount", Double.parseDouble(youidis[i]) * 10 + "折");
                map.put("couponEnergy", "消耗" + phun[i] + "点能量");
                map.put("CouponId", "" + youino[i]);
                lstImageItem.add(map);
            } else {
                map.put("ItemText", youi[i]);
                map.put("couponDiscount", "￥" + youidis[i].substring(0, youidis[i].indexOf(".")));
                map.put("couponEnergy", "消耗" + phun[i] + "点能量");
                map.put("CouponId", "" + youino[i]);
                lstImageItem.add(map);
            }

        }

        // Only name, discount and energy are displayed; "CouponId" stays in the map for the click
        // handler.
        SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem, layout,
                new String[]{"ItemText", "couponDiscount", "couponEnergy"},
                new int[]{text, textdis, disph});
        grid.setAdapter(saImageItems);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Without a stored token the tap opens LoginActivity instead of the prompt.
                if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                    startActivity(new Intent(HotelInfoActivity.this, LoginActivity.class));
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle("提示");
                    // The prompt shows the locally stored energy balance next to the coupon's cost
                    // and name.
                    dialog.setMessage("您目前有能量" + SpUtil.getString("energy", "") + "点，确定要" + lstImageItem.get(position).get("couponEnergy") + "领取" + lstImageItem.get(position).get("ItemText") + "劵么？");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            //领取折扣券请求
                            String energy = lstImageItem.get(position).get("couponEnergy").toString().replace("消耗", "").replace("点能量", "");
                            String couponId = lstImageItem.get(position).get("CouponId") + "";
                            receiveCoupon(couponId, energy);
                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    /**
     * Sends the redeem request with the coupon id, member id and token, then keeps the locally
     * stored energy in step with the spend.
     */
    private void receiveCoupon(String couponId, String energy) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("couponId", couponId);
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().couponReceiveCoupon(map), getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                Toast.makeText(getActivity(), "兑换成功", Toast.LENGTH_SHORT).show();
                // The balance is lowered locally by the coupon's cost: a stored "30" minus "5" is
                // saved as "25.0".
                SpUtil.putString("energy", (Double.parseDouble(SpUtil.getString("energy", "")) - Double.parseDouble(energy)) + "");
            }

            @Override
            public void onEmpty(BaseBean bean) {
                super.onEmpty(bean);
                Toast.makeText(getActivity(), "能量值不足，无法兑换", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinalResponse(boolean isFromCache) {
                super.onFinalResponse(isFromCache);

            }
        });
    }

    @Override
    public void initData() {
        // Picks the hotel id by launch type; types other than 1, 3, 4 and 5, including "2", use
        // the "id" extra here.
        Intent msg = getActivity().getIntent();
        if ("5".equals(msg.getStringExtra("type"))) {
            dataid = getIntent().getExtras().getString("CollectId");
        } else if ("4".equals(msg.getStringExtra("type"))) {
            dataid = getIntent().getExtras().getString("OrderBannerID");
        } else if ("3".equals(msg.getStringExtra("type"))) {
            dataid = getIntent().getExtras().getString("guanggaoid");
        }else if ("1".equals(msg.getStringExtra("type"))) {
            dataid = getIntent().getExtras().getString("Recomid");
        } else {
            dataid = getIntent().getExtras().getString("id");
        }

        // Without an id no details request is made, so the details views and the map stay empty.
        if (dataid != null) {
            TreeMap<String, String> tse = new TreeMap<>();
            tse.put("id", dataid);
            tse.put("memberId", SpUtil.getLong("memberId", 0) + "");
            tse.put("token", SpUtil.getString("token", ""));
            RequestBuilder.execute(RequestBuilder.getNetService().hotelAbout(tse),
                    getClass().getSimpleName(), new QuShuiCallback<HotelAboutBean>() {
                        @Override
                        public void onSuccess(HotelAboutBean bean) {
                            super.onSuccess(bean);
                            // Fills the screen first, then keeps the collected state and the
                            // coordinates the navigation dialog needs.
                            roomAssignment(bean);
                            collected = bean.getResultContent().isCollected();
                            // Coordinates are stored as strings; the Baidu branch of showMapDialog
                            // parses them back into doubles.
                            lat = bean.getResultContent().getLat() + "";
                            lng = bean.getResultContent().getLng() + "";

                        }

                        @Override
                        public void onBusinessFailure(Exception e) {
                            // Any business failure only shows a short toast; nothing on screen is
                            // reset.
                            ToastUtil.toast("失败");
                        }
                    });
        }
    }

    /**
     * Sets up the nearby list and loads its first page; the adapter gets the raw "sss" and "eee"
     * extras and flg, and the load-more listener repeats getData with the same id and stamps.
     */
    private void nearbyRecommend(String id, String hotelTime, String leaveTime) {
        String st = getIntent().getExtras().getString("sss");
        String se = getIntent().getExtras().getString("eee");
        // Uses the layout manager whose scrolling was switched off in initView.
        recyclerView.setLayoutManager(scrollLinearLayoutManager);
        nearbyAdapter = new RecycylerAdapterHotelInfoNear(HotelInfoActivity.this, nearbyRooms, st, se,flg);
        recyclerView.setAdapter(nearbyAdapter);
        getData(id, hotelTime, leaveTime);
        refreshLayoutFound.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData(id, hotelTime, leaveTime);
            }
        });
    }

    /**
     * Requests one page of nearby room types, sorted by total price ascending, five per page,
     * using the device location when LocationUtils has one.
     */
    private void getData(String id, String hotelTime, String leaveTime) {
        String longitude = "", latitude = "";
        Location location = LocationUtils.getInstance(this).showLocation();
        // With no known location, empty longitude and latitude strings are sent.
        if (location != null) {
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("liveDate", hotelTime);
        map.put("leaveDate", leaveTime);
        map.put("lng", longitude);
        map.put("lat", latitude);
        map.put("orderProperty", "totalPrice");
        map.put("orderDirection", "asc");
        // num is read when the request is built, so each successful page moves the next request to
        // the following page.
        map.put("pageNumber", num + "");
        map.put("pageSize", "5");
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().roomTypeNearby(map), getClass().getSimpleName(), new QuShuiCallback<NearRoomHotelBean>() {
            @Override
            public void onSuccess(NearRoomHotelBean bean) {
                // Each page is appended, so nearbyRooms grows across pages and is never cleared here.
                nearbyRooms.addAll(bean.getResultContent());
                nearbyAdapter.notifyDataSetChanged();

                // Advanced only after a successful page, so a failed load asks for the same page
                // again on the next load-more.
                num++;
            }

            @Override
            public void onEmpty(NearRoomHotelBean bean) {
                super.onEmpty(bean);
                // An empty page is taken as the end of the list and turns off further load-more.
                refreshLayoutFound.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinalResponse(boolean isFromCache) {
                super.onFinalResponse(isFromCache);
                // Ends the load-more spinner when the call completes.
                refreshLayoutFound.finishLoadMore();
            }
        });
    }

    /**
     * Fills every details view from one response, in this order: labels and images, tags, bed and
     * window icons, collect icon, rating, booking list, amenities, coupons, then the map; a null
     * bean or null content leaves the screen untouched.
     */
    private void roomAssignment(HotelAboutBean bean) {

        if (bean != null && bean.getResultContent() != null) {
            youtu.setText(bean.getResultContent().getOrderImageEvaluated() + "有图");
            evesum.setText(bean.getResultContent().getOrderEvaluated() + "评价");
            roomTypeName.setText(bean.getResultContent().getName());
            address.setText("地址：" + bean.getResultContent().getAddress());
            Glide.with(this).load(bean.getResultContent().getHeadImage()).fitCenter().into(bannerIM);
            Glide.with(this).load(bean.getResultContent().getLogo()).fitCenter().into(log);
            // Tags arrive as one comma-separated string and are split into cells.
            biaoQ(bean.getResultContent().getTags().split(","), R.layout.split_stytle, R.id.splitname, gridViewbq);
            if (bean.getResultContent().isKingSizeBed()) {
                dachuang.setImageDrawable(getResources().getDrawable(R.drawable.ic_dachuanghuang));
            } else {
                dachuang.setImageDrawable(getResources().getDrawable(R.drawable.dachuang3));
            }
            if (bean.getResultContent().isWindow()) {
                havewind.setImageDrawable(getResources().getDrawable(R.drawable.ic_chuanghuhuang));
            } else {
                havewind.setImageDrawable(getResources().getDrawable(R.drawable.ychuang3));
            }
            // The collect icon starts from the server's state; toggleCollect changes it
            // afterwards.
            if (bean.getResultContent().isCollected()) {
                ivSouCang.setImageDrawable(getResources().getDrawable(R.mipmap.ic_soucang_press));
            } else {
                ivSouCang.setImageDrawable(getResources().getDrawable(R.mipmap.ic_soucang));
            }

            // The same score fills the rating bar and the text that onClick later sends to the
            // evaluation screen.
            ratinum.setRating(bean.getResultContent().getScore());
            ratinumtext.setText(bean.getResultContent().getScore() + "");
            recycler.setLayoutManager(scrollLinearLayoutManager2);
            // The prepaid flag is the only difference between the two adapter setups.
            if (bean.getResultContent().isPrepaid()) {
                adapterc = new RecycylerAdapterYuDin(this, bean.getResultContent().getRoomTypes(), true);
                // The booking adapter copies the date and night labels as they read now; a date
                // change made later reaches it through onActivityResult.
                adapterc.setStarttime(tv_start_time.getText().toString());
                adapterc.setEndtime(tv_end_time.getText().toString());
                adapterc.setDum(tv_datanum.getText().toString());
            } else {
                adapterc = new RecycylerAdapterYuDin(this, bean.getResultContent().getRoomTypes(), false);
                adapterc.setStarttime(tv_start_time.getText().toString());
                adapterc.setEndtime(tv_end_time.getText().toString());
                adapterc.setDum(tv_datanum.getText().toString());

            }
            // Room bookings use the id chosen in initData.
            adapterc.setHotelId(dataid);
            recycler.setAdapter(adapterc);
            setIm(bean);
            // The coupon list is copied field by field into the five arrays, then shown in the
            // grid.
            List<HotelAboutBean.ResultContentBean.CouponsBean> coupons = bean.getResultContent().getCoupons();
            couponNames = new String[coupons.size()];
            couponTypes = new String[coupons.size()];
            couponDiscounts = new String[coupons.size()];
            couponEnergies = new String[coupons.size()];
            couponIds = new String[coupons.size()];
            for (int i = 0; i < coupons.size(); i++) {
                couponNames[i] = coupons.get(i).getCouponName();
                couponTypes[i] = coupons.get(i).getCouponType();
                couponDiscounts[i] = coupons.get(i).getCouponDiscount() + "";
                couponEnergies[i] = coupons.get(i).getCouponEnergy() + "";
                couponIds[i] = coupons.get(i).getCouponId() + "";
            }
            youHui(couponNames, couponTypes, couponDiscounts, couponEnergies, couponIds, R.layout.incloud_one_layout, R.id.txt_shoukuan, R.id.couponDiscount, R.id.couponEnergy, gridView);

            // The map is centered last, once the coordinates are known.
            dingWei(bean.getResultContent().getLat(), bean.getResultContent().getLng());
        }
    }

    /**
     * Parses the coordinate strings, moves the camera onto the hotel, then drops a marker there.
     */
    private void dingWei(String latidu, String lontu) {
        Double lat = Double.parseDouble(latidu);
        Double lon = Double.parseDouble(lontu);

        // Camera target is the hotel, with zoom 15, tilt 0 and bearing 30.
        mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), 15, 0, 30));
        aMap.moveCamera(mUpdata);

        drawMarkers(lat, lon);


    }

    /**
     * Adds a draggable default marker tinted with hue 210 at the point and opens its info window
     * at once.
     */
    public void drawMarkers(double lat, double lon) {

        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .draggable(true))
                .showInfoWindow();


    }

    /**
     * Each of the eighteen amenity flags picks an on or an off drawable for its icon; the flags
     * are independent, so order does not matter.
     */
    private void setIm(HotelAboutBean bean) {

        if (bean.getResultContent().isBathroom()) {
            lingyu.setImageDrawable(getResources().getDrawable(R.drawable.linyu));
        } else {
            lingyu.setImageDrawable(getResources().getDrawable(R.drawable.linyuwu));
        }

        if (bean.getResultContent().isNetwork()) {
            wifi.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
        } else {
            wifi.setImageDrawable(getResources().getDrawable(R.drawable.wifiwu));
        }
        if (bean.getResultContent().isAirConditioner()) {
            kongt.setImageDrawable(getResources().getDrawable(R.drawable.kongtiao));
        } else {
            kongt.setImageDrawable(getResources().getDrawable(R.drawable.kongtwu));
        }
        if (bean.getResultContent().isTelevision()) {
            tvds.setImageDrawable(getResources().getDrawable(R.drawable.tv));
        } else {
            tvds.setImageDrawable(getResources().getDrawable(R.drawable.tvwu));
        }
        if (bean.getResultContent().isWasher()) {
            xiyiji.setImageDrawable(getResources().getDrawable(R.drawable.xiyiji));
        } else {
            xiyiji.setImageDrawable(getResources().getDrawable(R.drawable.xiyijiwu));
        }
        if (bean.getResultContent().isFridge()) {
            bingx.setImageDrawable(getResources().getDrawable(R.drawable.bingx));
        } else {
            bingx.setImageDrawable(getResources().getDrawable(R.drawable.bingxwu));
        }
        if (bean.getResultContent().isWaterDispenser()) {
            ysj.setImageDrawable(getResources().getDrawable(R.drawable.yinshuiji));
        } else {
            ysj.setImageDrawable(getResources().getDrawable(R.drawable.ysjwu));
        }
        if (bean.getResultContent().isBathtub()) {
            yg.setImageDrawable(getResources().getDrawable(R.drawable.yugang));
        } else {
            yg.setImageDrawable(getResources().getDrawable(R.drawable.yugwu));
        }
        if (bean.getResultContent().isHeating()) {
            nq.setImageDrawable(getResources().getDrawable(R.drawable.nuanqi));
        } else {
            nq.setImageDrawable(getResources().getDrawable(R.drawable.nqwu));
        }
        if (bean.getResultContent().isSlipper()) {
            tx.setImageDrawable(getResources().getDrawable(R.drawable.tuoxie));
        } else {
            tx.setImageDrawable(getResources().getDrawable(R.drawable.tuoxwu));
        }
        if (bean.getResultContent().isToiletThings()) {
            yj.setImageDrawable(getResources().getDrawable(R.drawable.yaju));
        } else {
            yj.setImageDrawable(getResources().getDrawable(R.drawable.yajuwu));
        }
        if (bean.getResultContent().isPaperTowel()) {
            zj.setImageDrawable(getResources().getDrawable(R.drawable.zhijing));
        } else {
            zj.setImageDrawable(getResources().getDrawable(R.drawable.zjwu));
        }
        if (bean.getResultContent().isSoap()) {
            xz.setImageDrawable(getResources().getDrawable(R.drawable.xiangzao));
        } else {
            xz.setImageDrawable(getResources().getDrawable(R.drawable.xzwu));
        }
        if (bean.getResultContent().isParking()) {
            cw.setImageDrawable(getResources().getDrawable(R.drawable.chewei));
        } else {
            cw.setImageDrawable(getResources().getDrawable(R.drawable.cheweiwu));
        }
        if (bean.getResultContent().isWiredEquipment()) {
            sb.setImageDrawable(getResources().getDrawable(R.drawable.youxiansb));
        } else {
            sb.setImageDrawable(getResources().getDrawable(R.drawable.shebwu));
        }
        if (bean.getResultContent().isTowel()) {
            mj.setImageDrawable(getResources().getDrawable(R.drawable.yujingyou));
        } else {
            mj.setImageDrawable(getResources().getDrawable(R.drawable.maojing));
        }
        if (bean.getResultContent().isLotion()) {
            yue.setImageDrawable(getResources().getDrawable(R.drawable.yuyeyou));
        } else {
            yue.setImageDrawable(getResources().getDrawable(R.drawable.yuye));
        }
        if (bean.getResultContent().isBreakfast()){
            breakf.setImageDrawable(getResources().getDrawable(R.drawable.ic_breakfriston));
        } else {
            breakf.setImageDrawable(getResources().getDrawable(R.drawable.ic_breakfristoff));
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.hotel_info_layout;
    }

    /**
     * Looked up in initView by the iscoll id.
     */
    ImageView colle;

    @Override
    public void OnBannerClick(int position) {
        Log.i("tag", "你点了第" + position + "张轮播图");
    }

    /**
     * Stays 0 for untyped launches and becomes 1 for any typed launch before the nearby adapter is
     * built.
     */
    private int flg = 0;

    @Override
    public void onClick(View v) {
        // Read on every click; the album and evaluation cases fall back to it when the launch type
        // is not 1, 3, 4 or 5.
        hotelId = getIntent().getExtras().getString("id");

        switch (v.getId()) {
            // Opens the photo album for the hotel id chosen by launch type.
            case R.id.bannerIM://hotel相册
                String id = "";
                Intent msg = getActivity().getIntent();
                if ("5".equals(msg.getStringExtra("type"))) {
                    id = getIntent().getExtras().getString("CollectId");
                } else if ("4".equals(msg.getStringExtra("type"))) {
                    id = getIntent().getExtras().getString("OrderBannerID");
                } else if ("3".equals(msg.getStringExtra("type"))) {
                    id = getIntent().getExtras().getString("guanggaoid");
                }else if ("1".equals(msg.getStringExtra("type"))) {
                    id = getIntent().getExtras().getString("Recomid");
                } else {
                    id = hotelId;
                }
                Intent i = new Intent(getApplicationContext(), PotoActivity.class);
                i.putExtra("hotelId", id);
                startActivity(i);

                break;
            // Opens the evaluation list in FrgActivity for the same hotel id choice.
            case R.id.evaluation://hotel评价
                String idss = "";
                Intent msgs = getActivity().getIntent();
                if ("5".equals(msgs.getStringExtra("type"))) {
                    idss = getIntent().getExtras().getString("CollectId");
                } else if ("4".equals(msgs.getStringExtra("type"))) {
                    idss = getIntent().getExtras().getString("OrderBannerID");
                } else if ("3".equals(msgs.getStringExtra("type"))) {
                    idss = getIntent().getExtras().getString("guanggaoid");
                }else if ("1".equals(msgs.getStringExtra("type"))) {
                    idss = getIntent().getExtras().getString("Recomid");
                } else {
                    idss = hotelId;
                }
                // Passes the score text and the "评价" count text as shown, so they must already
                // hold the details values.
                startActivity(new Intent(this, FrgActivity.class).putExtra("fragment", EvaluationFragment.class).putExtra("hotelid", idss).putExtra("scroe", ratinumtext.getText()).putExtra("alleve", evesum.getText()));

                break;
            case R.id.infoBack://hotel返回
                finish();
                break;
            case R.id.iv_soucang_hotel_info://hotel收藏
                toggleCollect();
                break;
            // Opens the date picker; the chosen range comes back through onActivityResult with
            // REQUEST_CODE.
            case R.id.rl_data://日期
                Intent intent = new Intent(this, MonthTimeActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            // Both navigation views open the same map chooser.
            case R.id.info_daohang://导航
                showMapDialog();
                break;
            case R.id.tv_daohang_hotel_info://导航
            showMapDialog();
            break;
        }

    }

    /**
     * Offers three map apps; the dialog position equals the list index, so 0 is Amap, 1 is Baidu
     * and 2 is Google, and reordering the list needs the switch reordered too.
     */
    private void showMapDialog() {
        List<String> list = new ArrayList<>();
        list.add("高德地图");
        list.add("百度地图");
        list.add("谷歌地图");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (true == checkApkExist(HotelInfoActivity.this, "com.autonavi.minimap")) {

                            // Amap gets the stored coordinates unchanged.
                            goToGaodeMap(lat, lng);

                        } else {
                            ToastUtil.toast("请下载高德地图");
                        }
                        break;
                    case 1:
                        if (true == checkApkExist(HotelInfoActivity.this, "com.baidu.BaiduMap")) {
                            // Baidu uses its own coordinate system, so the stored point is
                            // converted with both Convert methods before launching.
                            Double lat1 = Double.parseDouble(lat);
                            Double lon1 = Double.parseDouble(lng);
                            Double latitude = Convert_GCJ02_To_BD09_Lat(lat1, lon1);
                            Double longitude = Convert_GCJ02_To_BD09_Lng(lat1, lon1);

                            goToBaidu(latitude, longitude);

                        } else {
                            ToastUtil.toast("请下载百度地图");
                        }
                        break;
                    case 2:
                        // Google Maps is launched only when its package is installed; otherwise a
                        // toast asks the user to install it.
                        if (true == checkApkExist(HotelInfoActivity.this, "com.google.android.apps.maps")) {

                            goToGoogleMap(lat, lng);
                        } else {
                            ToastUtil.toast("请下载谷歌地图");
                        }
                        break;
                }
            }
        }, list);
    }

    /**
     * Shows the dialog only while the activity is not finishing, and returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    private boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name counts as not installed.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // The lookup throws NameNotFoundException for a missing package, which becomes false.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Converts a GCJ-02 point to BD-09 and returns the latitude: the point is treated as polar
     * (radius z, angle theta) with tiny sine and cosine corrections, then shifted by a fixed
     * offset.
     */
    public static double Convert_GCJ02_To_BD09_Lat(double gg_lat, double gg_lon)//高德坐标转百度坐标，返回纬度
    {
        // x is longitude and y latitude, so atan2(y, x) gives the angle from the longitude axis.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lat = z * Math.sin(theta) + 0.006;
        return bd_lat;
    }

    /**
     * Same conversion as the latitude method, but returns the cosine part plus its own longitude
     * offset; both must be called with the same point.
     */
    public static double Convert_GCJ02_To_BD09_Lng(double gg_lat, double gg_lon)//高德坐标转百度坐标，返回经度
    {
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        return bd_lng;
    }

    /**
     * Opens Baidu Maps driving directions to the converted point, leaving the origin empty.
     */
    private void goToBaidu(double lat, Double lon) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?origin=&destination=" + lat + "," + lon + "&mode=driving&sy=3&index=0&target=1"));
        startActivity(intent);
    }

    /**
     * Builds an Amap navigation URI with the hotel name from the address label, minus its "地址："
     * prefix, plus the stored coordinates, and sends it only to the Amap package.
     */
    private void goToGaodeMap(String lat, String lon) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap")
                .append("&poiname=").append(address.getText().toString().replace("地址：","").trim())
                .append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(0)
                .append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * Starts Google Maps navigation to the stored coordinates, restricted to the Maps package.
     */
    private void goToGoogleMap(String lat, String lon) {

        // Launch Navigation with a Map
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lon + ", + Sydney +Australia");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the location listener that getData's LocationUtils lookups rely on, then
        // releases the map view.
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
        mMapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int startYear, startMonth, startDay, endYear, endMonth, endDay;
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Calendar mCalendar = Calendar.getInstance();
            // Missing extras fall back to today for the start and to the next day-of-month for the
            // end.
            startYear = data.getIntExtra("start_year", mCalendar.get(Calendar.YEAR));
            startMonth = data.getIntExtra("start_month", mCalendar.get(Calendar.MONTH) + 1);
            startDay = data.getIntExtra("start_day", mCalendar.get(Calendar.DAY_OF_MONTH));
            endYear = data.getIntExtra("end_year", mCalendar.get(Calendar.YEAR));
            endMonth = data.getIntExtra("end_month", mCalendar.get(Calendar.MONTH) + 1);
            endDay = data.getIntExtra("end_day", mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
            tv_start_time.setText(startMonth + "月" + startDay + "日");
            tv_end_time.setText(endMonth + "月" + endDay + "日");
            // The night count uses the picked years, so a range that runs into the next year is
            // counted across the year change.
            Date date1 = new Date(startYear, startMonth - 1, startDay);
            Date date2 = new Date(endYear, endMonth - 1, endDay);
            tv_datanum.setText(DataUtils.sumData(date1, date2) + "晚");
            // The room-type adapter gets the new dates and night count so bookings use them;
            // before the hotel details arrive it takes them from the labels.
            if (adapterc != null) {
                adapterc.setStarttime(startMonth + "月" + startDay + "日");
                adapterc.setEndtime(endMonth + "月" + endDay + "日");
                adapterc.setDum(DataUtils.sumData(date1, date2) + "晚");
            }

        }
    }
    /**
     * Chooses the hotel id by launch type as initData does, then asks the server to toggle the
     * collected state.
     */
    private void toggleCollect() {
       String id ;
       Intent msg = getActivity().getIntent();
        if ("5".equals(msg.getStringExtra("type"))) {
             id = getIntent().getExtras().getString("CollectId");
        } else if ("4".equals(msg.getStringExtra("type"))) {
            id = getIntent().getExtras().getString("OrderBannerID");
        } else if ("3".equals(msg.getStringExtra("type"))) {
            id = getIntent().getExtras().getString("guanggaoid");
        }else if ("1".equals(msg.getStringExtra("type"))) {
            id = getIntent().getExtras().getString("Recomid");
        } else {
             id = getIntent().getExtras().getString("id");
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("hotelId", id);
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().hotelCollect(map), getClass().getSimpleName(), new QuShuiCallback<CollectBean>() {
            @Override
            public void onSuccess(CollectBean bean) {
                super.onSuccess(bean);
                // The icon and toast follow the state the server reports back rather than flipping
                // the old local value.
                if (bean.getResultContent().isIscollected()) {
                    ivSouCang.setImageDrawable(getResources().getDrawable(R.mipmap.ic_soucang_press));
                    ToastUtil.toast("收藏成功");
                } else {
                    ivSouCang.setImageDrawable(getResources().getDrawable(R.mipmap.ic_soucang));
                    ToastUtil.toast("取消收藏");
                }
            }

            @Override
            public void onFinalResponse(boolean isFromCache) {
            }
        });

    }



    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // The AMap MapView needs each lifecycle callback forwarded to it: resume here, pause and
        // state saving below, destroy in onDestroy.
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
