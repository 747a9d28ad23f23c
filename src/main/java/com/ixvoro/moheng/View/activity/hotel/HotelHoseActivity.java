/*
 * Lists hotel room types for a chosen stay and shows the user's position on an AMap map. The
 * check-in and check-out texts arrive as the intent extras "s" and "e". They are turned into
 * millisecond strings by getTime and DataUtils.leaveTime and passed to data, which requests one
 * page and appends it to the shared list behind roomAdapter. The sort buttons, the search key and
 * a date-picker result each clear the list, reset num to 1 and query again; load-more repeats the
 * last query kept in query. Leaving the screen hands the current date texts back with result code
 * 0x002.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.ixvoro.moheng.Adapter.MyAdapterRe;
import com.ixvoro.moheng.Adapter.RecycylerAdapterHotelInfo;
import com.ixvoro.moheng.Adapter.Yadapter;
import com.ixvoro.moheng.Bean.PickPower;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.HotelAboutBean;
import com.ixvoro.moheng.requestbean.RoomTypeListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/*
*
*酒店列表类
*
*
* */
public class HotelHoseActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener {
    /**
     * Request code for the MonthTimeActivity date picker; onActivityResult acts on this code only.
     */
    public static final int REQUEST_CODE = 1;
    @BindView(R.id.date)
    LinearLayout date;
    @BindView(R.id.tv_start_timehose)
    TextView tv_start_time;
    @BindView(R.id.tv_end_timehose)
    TextView tv_end_time;
    @BindView(R.id.houseinfoBack)
    LinearLayout back;
    /**
     * Rows shown by roomAdapter, filled in place: data appends each page and every new search
     * clears it first, always followed by notifyDataSetChanged.
     */
    private List<RoomTypeListBean.ResultContentBean> list = new ArrayList<>();
    MapView mMapView = null;
    private Calendar calendar = Calendar.getInstance();
    AMap aMap;
    RecyclerView recyclerView;
    private int lastVisibleItem = 0;
    private final int PAGE_COUNT = 10;
    MyLocationStyle myLocationStyle;
    private RecycylerAdapterHotelInfo roomAdapter;
    private Yadapter adapter;
    private GridLayoutManager mLayoutManager;


    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posts the search reload to the thread that created the activity, so it runs after the editor
     * event has finished.
     */
    Handler myhandler = new Handler();

    MyAdapterRe myAdapter;
    private SmartRefreshLayout refreshLayoutFound;


    RadioButton button1;
    RadioButton button2;
    RadioButton button3;
    RadioButton button4;

    @BindView(R.id.housesouth)
    EditText south;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setState(false);
        setTitle(false);
        super.onCreate(savedInstanceState);
        // mMapView is assigned only in initView, so this line needs initView to have already run
        // during super.onCreate.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public int intiLayout() {
        return R.layout.hotel_hose_layout;
    }

    @Override
    public void initView() {
        // "s" and "e" carry month/day texts such as the ones onActivityResult writes; with no
        // extras bundle at all, getExtras() returns null and this line throws.
        String start = getIntent().getExtras().getString("s");
        tv_start_time.setText(start);
        String end = getIntent().getExtras().getString("e");
        tv_end_time.setText(end);

        ButterKnife.bind(this);
        // The map, the list and the refresh layout sit inside the included map_telho layout, so
        // they are looked up through it.
        mMapView = findViewById(R.id.map_telho).findViewById(R.id.mapap);
        recyclerView = findViewById(R.id.map_telho).findViewById(R.id.down_recycler_viewmap);
        refreshLayoutFound = findViewById(R.id.map_telho).findViewById(R.id.refreshLayoutmap);


        button1 = findViewById(R.id.tab_telho2).findViewById(R.id.btn1);
        button2 = findViewById(R.id.tab_telho2).findViewById(R.id.btn2);
        button3 = findViewById(R.id.tab_telho2).findViewById(R.id.btn3);
        button4 = findViewById(R.id.tab_telho2).findViewById(R.id.btn4);
        // Starts on button3 because the first query in initData sorts by totalPrice.
        button3.setChecked(true);

        // Each of the four sort buttons works the same way: clear the rows, restart at page 1,
        // rebuild both dates from the texts on screen, and query. button1 sorts by maxEnergy,
        // button2 by distance, button3 by totalPrice and button4 by score.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                roomAdapter.notifyDataSetChanged();
                num = 1;
                // The current year is put in front of the displayed check-in month/day text, and
                // midnight is added, to fit the pattern used by getTime; leaveTime dates check-out.
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");

                // leaveTime gets the check-in millisecond string and the raw check-out text, and
                // from them builds the leave date.
                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());

                String hotelName = south.getText().toString().trim();
                data(hotelName, "maxEnergy", startTime, endTime);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                roomAdapter.notifyDataSetChanged();
                num = 1;
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");

                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());

                String hotelName = south.getText().toString().trim();
                data(hotelName, "distance", startTime, endTime);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                roomAdapter.notifyDataSetChanged();
                num = 1;
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");

                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());

                String hotelName = south.getText().toString().trim();
                data(hotelName, "totalPrice", startTime, endTime);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                roomAdapter.notifyDataSetChanged();
                num = 1;
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");

                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());

                String hotelName = south.getText().toString().trim();
                data(hotelName, "score", startTime, endTime);

            }
        });


        back.setOnClickListener(this);

        date.setOnClickListener(this);

        // Rereads dates and keyword at run time, so it uses whatever the user has typed or picked
        // by then; the sort follows the checked button, with score as the fallback when none of
        // the first three is checked.
        final Runnable reloadOnSearch = new Runnable() {
            @Override
            public void run() {
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");

                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());


                String hotelName = south.getText().toString().trim();
                list.clear();


                if (button1.isChecked()) {
                    num = 1;
                    data(hotelName, "maxEnergy", startTime, endTime);
                } else if (button2.isChecked()) {
                    num = 1;
                    data(hotelName, "distance", startTime, endTime);
                } else if (button3.isChecked()) {
                    num = 1;
                    data(hotelName, "totalPrice", startTime, endTime);
                } else {
                    num = 1;
                    data(hotelName, "score", startTime, endTime);
                }
                roomAdapter.notifyDataSetChanged();


            }
        };
        //当搜索操作后 则刷新数据
        south.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false lets the editor handle every
                // other action as usual.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    myhandler.post(reloadOnSearch);
                    return true;
                }
                return false;
            }
        });


        // The map object is fetched once and reused on later calls.
        if (aMap == null) {
            aMap = mMapView.getMap();

        }
        //隐藏高德地图的放大缩小的按钮
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);

        //初始缩放比例
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        // With the activity as location source, the map calls activate and deactivate below to
        // start and stop positioning.
        aMap.setLocationSource(this);
        // 设置实时的位置状态0，1，2，4
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        // The blue-dot style refreshes every 2000 ms.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        //设置显示定位按钮 并且可以点击
        aMap.setMyLocationEnabled(true);
        //设置定位的类型为定位模式 可以由定位 跟随或地图根据面向方向旋转几种
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        //显示定位蓝点
        myLocationStyle.showMyLocation(true);
        //设置圆形的边框颜色
        myLocationStyle.strokeColor((getResources().getColor(R.color.blue)));
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor((getResources().getColor(R.color.blue)));
    }

    /**
     * Adds one marker per entry, each asynchronously, so markers appear as their images finish
     * loading and in no fixed order.
     */
    private void addMarkersToMap(List<PickPower> pickPowers) {

        for (int i = 0; i < pickPowers.size(); i++) {
            PickPower pickPower = pickPowers.get(i);
            getBitmapView(this, pickPower);


        }
    }


    /**
     * Inflates view_day, loads the photo into its round image with Glide, then renders the view to
     * a bitmap and adds it as a marker tagged with p. latLng must read "lat, lng": for "30.2,
     * 120.1" the text before ", " gives 30.2, and the text after the first "," gives " 120.1",
     * which parseDouble trims to 120.1. If ", " is missing, indexOf returns -1 and substring
     * throws.
     */
    public void getBitmapView(Context context, PickPower p) {
        // One-element arrays let the anonymous Glide callback assign these values, since captured
        // locals must be effectively final.
        Marker marker[] = new Marker[1];
        List<Marker> markerList = new ArrayList<>();
        MarkerOptions markerOption[] = new MarkerOptions[1];
        View view = LayoutInflater.from(context).inflate(R.layout.view_day, null);
        final CircleImageView markerImage = view.findViewById(R.id.bitmap);
        Glide.with(context).load(p.getPoto()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                markerImage.setImageDrawable(resource);
                Bitmap bitmap = convertViewToBitmap(view);
                markerOption[0] = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .position(new LatLng(Double.parseDouble(p.getLatLng().substring(0, p.getLatLng().indexOf(", "))), Double.parseDouble(p.getLatLng().substring(p.getLatLng().indexOf(",") + 1))));
                marker[0] = aMap.addMarker(markerOption[0]);
                marker[0].setObject(p);
                markerList.add(marker[0]);
            }
        });
    }


    /**
     * An UNSPECIFIED measure lets the view take its natural size; layout then places it at 0,0
     * with that size. Without measure and layout the view has zero size and the drawing cache
     * holds no image.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        return view.getDrawingCache();
    }

    @Override
    public void initData() {
        // The keyword comes from the search box as it is now, and this first page is sorted by
        // totalPrice to match the checked button3.
        final String keyword = south.getText().toString().trim();
        String startDay = getIntent().getExtras().getString("s");
        final String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + startDay + "00时00分00秒");


        String endDay = getIntent().getExtras().getString("e");
        final String endTime = DataUtils.leaveTime(startTime, endDay);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the date text as it stands now; a new date range makes a new adapter.
        roomAdapter = new RecycylerAdapterHotelInfo(this, list, tv_start_time.getText() + "", tv_end_time.getText() + "");
        recyclerView.setAdapter(roomAdapter);

        data(keyword, "totalPrice", startTime, endTime);
        // Each load-more request asks for page num, which onSuccess has already advanced past the
        // last page received.
        refreshLayoutFound.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Load-more asks for the next page of the last query: its keyword, sort and dates.
                data(query[0], query[1], query[2], query[3]);
            }
        });

    }

    /**
     * The keyword, sort and dates of the last page asked for, which load-more goes on with.
     */
    private String[] query;

    private void data(String hotelName, String orderProperty, String liveDate, String leaveDate) {
        // Saved before the request is sent, so a load-more started while this request is still
        // pending repeats these arguments.
        query = new String[]{hotelName, orderProperty, liveDate, leaveDate};

        String lat = "";
        String lng = "";


        // When no location is known, lat and lng stay empty strings and are still sent.
        Location showLocation = LocationUtils.getInstance(this).showLocation();
        if (showLocation != null) {
            lng = showLocation.getLongitude() + "";
            lat = showLocation.getLatitude() + "";
        }

        // A TreeMap keeps the request parameters sorted by key name.
        TreeMap<String, String> map = new TreeMap<>();

        map.put("hotelName", hotelName);
        map.put("liveDate", liveDate);
        map.put("cityCode", "0571");
        map.put("leaveDate", leaveDate);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("orderProperty", orderProperty);
        map.put("orderDirection", "desc");
        // The page number comes from num, and the page size is fixed at 3 rows.
        map.put("pageNumber", num + "");
        map.put("pageSize", "3");
        // The stored login token, or "" if none has been saved.
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().roomTypeList(map), this.getClass().getSimpleName(), new QuShuiCallback<RoomTypeListBean>() {
            @Override
            public void onSuccess(RoomTypeListBean bean) {
                // Appends rather than replaces, and num grows only here; a failed or empty reply
                // leaves num unchanged, so the next load-more asks for the same page again.
                super.onSuccess(bean);
                list.addAll(bean.resultContent);
                roomAdapter.notifyDataSetChanged();
                num = num + 1;


            }

            @Override
            public void onEmpty(RoomTypeListBean bean) {
                super.onEmpty(bean);
                if (refreshLayoutFound != null) {
                    refreshLayoutFound.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                if (refreshLayoutFound != null) {
                    refreshLayoutFound.finishLoadMore();
                }
            }
        });


    }

    /**
     * Back returns both date texts under START and END with result code 0x002; the date row opens
     * the picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houseinfoBack:
                Intent intent = new Intent();
                intent.putExtra("START", tv_start_time.getText());
                intent.putExtra("END", tv_end_time.getText());
                setResult(0x002, intent);
                finish();
                break;

            case R.id.date:
                startActivityForResult(new Intent(this, MonthTimeActivity.class), REQUEST_CODE);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("START", tv_start_time.getText());
        intent.putExtra("END", tv_end_time.getText());
        setResult(0x002, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Calendar calendar = Calendar.getInstance();
                    int sy = data.getIntExtra("start_year", calendar.get(Calendar.YEAR));
                    int sm = data.getIntExtra("start_month", calendar.get(Calendar.MONTH) + 1);
                    int sd = data.getIntExtra("start_day", calendar.get(Calendar.DAY_OF_MONTH));
                    int ey = data.getIntExtra("end_year", calendar.get(Calendar.YEAR));
                    int em = data.getIntExtra("end_month", calendar.get(Calendar.MONTH) + 1);
                    int ed = data.getIntExtra("end_day", calendar.get(Calendar.DATE) + 1);

                    // The start text ends in "-" because the two texts are shown side by side as a
                    // range.
                    tv_start_time.setText(String.valueOf(sm) + "月" + sd + "日" + "-");
                    tv_end_time.setText(String.valueOf(em) + "月" + ed + "日");

                    // Each timestamp is built with its own year, so a stay into January ends after
                    // it starts.
                    String s = getTime(sy + "年" + tv_start_time.getText() + "00时00分00秒");

                    String e = getTime(ey + "年" + tv_end_time.getText() + "00时00分00秒");

                    // Stores the new texts in preferences under "starts" and "ende".
                    SpUtil.putString("starts", sm + "月" + sd + "日" + "-");
                    SpUtil.putString("ende", em + "月" + ed + "日");

                    list.clear();
                    // A new adapter is needed to carry the new date texts; the start text is
                    // passed without the trailing dash.
                    roomAdapter = new RecycylerAdapterHotelInfo(this, list, sm + "月" + sd + "日", tv_end_time.getText() + "");
                    recyclerView.setAdapter(roomAdapter);
                    num = 1;
                    String text = south.getText().toString().trim();
                    data(text, "totalPrice", s, e);


                }
                break;

        }
    }


    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Parses text in the form year年month月day日hour时minute分second秒 in the device's default time
     * zone. It returns the epoch time in milliseconds as a decimal string, or null when the text
     * does not match.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            // Keeps the first 13 characters: a 13-digit millisecond count is returned whole, and a
            // shorter one would make substring throw.
            re_time = str.substring(0, 13);
        } catch (ParseException e) {
        }
        return re_time;
    }


    /**
     * Builds one PickPower per hotel, at the same index, from the hotel's head image and its lng
     * text followed directly by its lat text.
     */
    public static List<PickPower> getEvent(List<HotelAboutBean.ResultContentBean> eventsData) {
        List<PickPower> pickPowers = new ArrayList<>();
        for (int i = 0; i < eventsData.size(); i++) {
            pickPowers.add(new PickPower());
            pickPowers.get(i).setPoto(eventsData.get(i).getHeadImage());
            pickPowers.get(i).setLatLng(eventsData.get(i).getLng() + eventsData.get(i).getLat());
        }

        return pickPowers;


    }


    /**
     * Set by the map in activate and cleared in deactivate; location results are forwarded only
     * while it is set.
     */
    OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is created only when none exists, so repeated activate calls reuse the running
        // request.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulled so that the next activate builds a fresh client.
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (mListener != null && aMapLocation != null) {
            // Error code 0 is an AMap success; any other code is only logged, and the blue dot is
            // not moved.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("定位AmapErr", errText);

            }
        }

    }
}
