/*
 * Shows a paged list of hotel room types for a stay, fetched from the server with a chosen sort
 * order, city code, star filter and the device location. Launch extras give the dates, a place to
 * geocode, a prefilled name and a star level. initData fires a first price-sorted request, then an
 * AMap geocode and reverse-geocode chain fills citycode and reloads page one. Each sort, search,
 * date and geocode reload clears list and resets num to 1 before calling data. Its success
 * callback appends a page and advances num, so load-more just calls data again. Date picking and
 * the map screen report back through onActivityResult, and touches outside the search box hide the
 * keyboard.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixvoro.moheng.Adapter.DownloadedRecycylerAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.SharePreferences;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.RoomTypeListBean;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;

/**
 * Implements OnClickListener so the back, map, date and search views share the onClick switch
 * below; the four sort buttons get their own listeners in init.
 */
public class HotelListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.down_recycler_viewlist)
    RecyclerView recyclerView;
    @BindView(R.id.south)
    EditText south;
    @BindView(R.id.dateChce)
    LinearLayout datech;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ListbBack)
    LinearLayout back;
    @BindView(R.id.refreshLayoutalist)
    SmartRefreshLayout refreshLayoutFound;
    RadioButton button1;
    RadioButton button2;
    RadioButton button3;
    RadioButton button4;
    ImageView mapid;
    String southname;
    SharePreferences isPreferences;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.sersouhotel)
    ImageView sersouhotel;
    /**
     * Rows shown by the adapter; this is the list handed to the adapter in initData, so reloads
     * clear it and onSuccess appends to it, each followed by notifyDataSetChanged.
     */
    private List<RoomTypeListBean.ResultContentBean> list = new ArrayList<>();
    /**
     * Created once with the activity; only its YEAR is read, to put a year in front of the
     * month-and-day text of the date views before parsing.
     */
    private Calendar calendar = Calendar.getInstance();
    DownloadedRecycylerAdapter adapter;
    /**
     * Check-in and check-out as millisecond strings, used by load-more and pull-to-refresh; set in
     * initData, in the reverse geocode callback and after a date pick.
     */
    String startStamp;
    String endStamp;
    /**
     * City code from the reverse geocode; it stays null until that callback runs and is sent as
     * cityCode by data.
     */
    String citycode;
    /**
     * Created on the main thread, so posting to it runs the search on the UI thread.
     */
    Handler myhandler = new Handler();

    @Override
    public void initView() {
        refreshLayoutFound.setEnableLoadMoreWhenContentNotFull(true);
        // The start extra is also parsed by getTime in initData. The cut keeps the text up to and
        // including 日, then drops everything through 年, leaving the MM月dd日 part for display; if 日
        // is missing, indexOf gives -1 and the cut is empty.
        String start = getIntent().getExtras().getString("start");
        String startDate = start.substring(0, start.indexOf("日") + 1);
        String startDay = startDate.substring(startDate.indexOf("年") + 1);
        tv_start_time.setText(startDay);
        // Same cut for the check-out text.
        String end = getIntent().getExtras().getString("end");
        String endDate = end.substring(0, end.indexOf("日") + 1);
        String endDay = endDate.substring(endDate.indexOf("年") + 1);
        tv_end_time.setText(endDay);
        //搜索实现
        Runnable reloadOnSearch = new Runnable() {
            @Override
            public void run() {
                /*获取日期时间戳*/
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");
                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());
                String hotelName = south.getText().toString().trim();
                // Clears first so the reload replaces the rows; the checked sort button picks
                // orderProperty, and if none is checked no request goes out but the list stays
                // cleared.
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
                } else if (button4.isChecked()) {
                    num = 1;
                    data(hotelName, "score", startTime, endTime);
                }
                // Runs right after the request is started, before its response, so it shows the
                // emptied list; onSuccess notifies again when rows arrive.
                adapter.notifyDataSetChanged();
            }
        };
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.themeColor), false);
        ButterKnife.bind(this);
        south.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Posting defers the reload to a later pass of the main loop instead of
                    // running it inside the editor callback.
                    myhandler.post(reloadOnSearch);
                    return true;
                }
                return false;
            }
        });
        // init must have run before the search runnable or loadCheckedSort executes, since both
        // read button1 to button4.
        init();

    }

    @Override
    public void initData() {
        // Full launch strings are parsed here, giving millisecond strings, or null if a string
        // does not match getTime's pattern.
        startStamp = getTime(getIntent().getExtras().getString("start"));
        endStamp = getTime(getIntent().getExtras().getString("end"));
        /**
         * 省 市 区
         */
        String cityCode = getIntent().getExtras().getString("city");
        southname = getIntent().getExtras().getString("southname");
        south.setText(southname);
        /**
         * 酒店名
         */
        String hotelName = south.getText().toString().trim();
        // Starts the asynchronous geocode chain; its result later sets citycode and reloads page
        // one.
        getLatlon(cityCode, southname);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the displayed day texts too; onActivityResult updates them after a date
        // pick.
        adapter = new DownloadedRecycylerAdapter(HotelListActivity.this, list);
        adapter.setTv_end_time(tv_end_time.getText().toString());
        adapter.setTv_start_time(tv_start_time.getText().toString());
        recyclerView.setAdapter(adapter);
        /**
         * 传入参数
         */
        data(hotelName, "totalPrice", startStamp, endStamp);
        refreshLayoutFound.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                String hotelName = south.getText().toString().trim();
                // Requests the page num points to, which onSuccess advanced, with the stored
                // stamps and the current sort; results are appended.
                loadCheckedSort(hotelName, startStamp, endStamp);
            }
        });
        refreshLayoutFound.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                /**
                 * 刷新操作逻辑
                 */
                String hotelName = south.getText().toString().trim();
                // Refresh hides the failure text and goes through the same path as load-more,
                // without clearing list or resetting num.
                tvFail.setVisibility(View.GONE);
                loadCheckedSort(hotelName, startStamp, endStamp);
            }
        });

    }

    /**
     * Maps the checked sort button to the server's orderProperty; with none checked it sends
     * nothing. It leaves list and num alone, so callers that want page one must reset them first.
     */
    private void loadCheckedSort(String hotelName, String startStamp, String endStamp) {
        if (button1.isChecked()) {
            data(hotelName, "maxEnergy", startStamp, endStamp);
        } else if (button2.isChecked()) {
            data(hotelName, "distance", startStamp, endStamp);
        } else if (button3.isChecked()) {
            data(hotelName, "totalPrice", startStamp, endStamp);
        } else if (button4.isChecked()) {
            data(hotelName, "score", startStamp, endStamp);
        }
    }

    //根据城市查询经纬度，再查询城市码
    private void getLatlon(final String cityCode, final String hotelName) {
        //地理编码查询
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        //地理编码监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //逆地理编码
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                RegeocodeAddress address = result.getRegeocodeAddress();
                String adCode = address.getCityCode();
            }

            //地理编码
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only result code 1000 with at least one match goes on; the first match's
                // coordinates feed the reverse geocode, and the hotel name passed in is carried
                // through unchanged.
                if (rCode == 1000 && result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    //地址
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    //纬度
                    double latitude = address.getLatLonPoint().getLatitude();
                    //经度
                    double longititude = address.getLatLonPoint().getLongitude();
                    String adCode = address.getAdcode();
                    Log.e("地理编码", address.getCity() + "");
                    Log.e("地理编码", address.getAdcode() + "");
                    Log.e("纬度latitude", latitude + "");
                    Log.e("经度longititude", longititude + "");
                    //逆地理编码，用得到的经纬度得到城市码
                    getAddressByLatlng(latitude, longititude, hotelName);
                }
            }
        });
        //查询参数，第一个参数地址，第二个参数为区域
        GeocodeQuery query = new GeocodeQuery(cityCode.trim(), "30");
        // Returns at once; onGeocodeSearched runs later, so nothing after this call can rely on
        // citycode being set.
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    //根据经纬度查询，拿到城市码
    private void getAddressByLatlng(double latitude, double longititude, final String hotelName) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longititude);
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // As for the geocode above: anything but 1000, or no address, stops the chain.
                if (i != 1000 || result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                //城市码
                citycode = address.getCityCode();

                Log.e("城市编码", citycode + "");

                /**
                 * 传入参数
                 */
                startStamp = getTime(getIntent().getExtras().getString("start"));
                endStamp = getTime(getIntent().getExtras().getString("end"));
                // Reloads page one sorted by price once the city code is known, in place of what
                // is listed; the south field is only read when no name was passed in.
                list.clear();
                adapter.notifyDataSetChanged();
                num = 1;
                if (hotelName != null) {
                    data(hotelName, "totalPrice", startStamp, endStamp);
                } else if (hotelName == null) {
                    String name = south.getText().toString().trim();
                    data(name, "totalPrice", startStamp, endStamp);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Reverse-geocodes within 500 meters of the point, in AMap coordinates;
        // onRegeocodeSearched above then sets citycode.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Builds one page request from the arguments, the device location, the star extra, citycode
     * and the page counter num, and sends it asynchronously; results are appended to list, so
     * callers that start over clear list and set num to 1 first.
     */
    private void data(String hotelName, String orderProperty, String startTime, String endTime) {
        /**
         * 经纬度
         */
        String lng = "";
        String lat = "";
        // Location comes from the LocationUtils singleton; when it has none, lng and lat stay
        // empty strings and are sent as such.
        LocationUtils instance = LocationUtils.getInstance(this);
        Location location = instance.showLocation();
        if (location != null) {
            lng = location.getLongitude() + "";
            lat = location.getLatitude() + "";
        }
        /**
         * 房型列表
         */
        String star = getIntent().getExtras().getString("star");
        // TreeMap keeps the parameters in key order when they are iterated.
        TreeMap<String, String> map = new TreeMap<>();
        /**
         * 酒店名称
         */
        map.put("hotelName", hotelName);
        /**
         * 城市码
         */
        map.put("cityCode", citycode);
        /**
         * 入住时间
         */
        map.put("liveDate", startTime);
        /**
         * 酒店星级
         */

        if (TextUtils.isEmpty(star)) {
            // A missing or empty star extra is sent as -1.
            map.put("star", "-1");
        } else {
            map.put("star", star);
        }
        /**
         * 离店时间
         */
        map.put("leaveDate", endTime);
        /**
         * 经度
         */
        map.put("lng", lng);
        /**
         * 纬度
         */
        map.put("lat", lat);
        /**
         * 排序
         */
        map.put("orderProperty", orderProperty);
        // Every sort is ascending except score, which is sent descending.
        String direction = "asc";
        if (orderProperty.equals("score")) {
            direction = "desc";
        }
        /**
         * 排序方式
         */
        map.put("orderDirection", direction);
        /**
         * 请求页
         */
        map.put("pageNumber", String.valueOf(num));
        /**
         * 每页条数
         */
        map.put("pageSize", "7");
        /**
         * token
         */
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().roomTypeList(map), getClass().getSimpleName(), new QuShuiCallback<RoomTypeListBean>() {
            @Override
            public void onSuccess(RoomTypeListBean response) {
                super.onSuccess(response);
                recyclerView.setVisibility(View.VISIBLE);
                tvFail.setVisibility(View.GONE);
                // Appends rather than replaces, then moves num on so the next load-more asks for
                // the following page.
                list.addAll(response.resultContent);
                adapter.notifyDataSetChanged();
                num++;
            }

            @Override
            public void onEmpty(RoomTypeListBean response) {
                super.onEmpty(response);
                if (refreshLayoutFound != null) {
                    // An empty page tells the layout there is no more data, which stops further
                    // load-more triggers.
                    refreshLayoutFound.finishLoadMoreWithNoMoreData();
                    refreshLayoutFound.finishRefresh();
                }
            }

            @Override
            public void onFinalResponse(boolean isCache) {
                super.onFinalResponse(isCache);
                if (refreshLayoutFound != null) {
                    // Stops the load-more and refresh spinners started by the layout's listeners.
                    refreshLayoutFound.finishLoadMore();
                    refreshLayoutFound.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<RoomTypeListBean> call, Throwable t) {
                super.onFailure(call, t);
                // A failure swaps the list for the failure text; pull-to-refresh hides that text
                // again before retrying.
                tvFail.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });

    }

    private void init() {
        isPreferences = new SharePreferences(this);
        // The sort buttons live inside the tab_telho container, so they are looked up through it.
        button1 = findViewById(R.id.tab_telho).findViewById(R.id.btn1);
        button2 = findViewById(R.id.tab_telho).findViewById(R.id.btn2);
        button3 = findViewById(R.id.tab_telho).findViewById(R.id.btn3);
        button4 = findViewById(R.id.tab_telho).findViewById(R.id.btn4);
        mapid = findViewById(R.id.mapid);
        mapid.setOnClickListener(this);
        datech.setOnClickListener(this);
        back.setOnClickListener(this);
        sersouhotel.setOnClickListener(this);
        // Price starts checked, matching the first request in initData.
        button3.setChecked(true);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sort button starts over at page one: clear the rows, reset num, derive
                // stamps from the displayed dates in the current year, and request with its own
                // sort key.
                list.clear();
                adapter.notifyDataSetChanged();
                num = 1;
                // These stamps are local to the click; load-more and refresh keep using startStamp
                // and endStamp.
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");
                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());
                String hotelName = south.getText().toString().trim();
                data(hotelName, "maxEnergy", startTime, endTime);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");
                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());
                list.clear();
                adapter.notifyDataSetChanged();
                num = 1;
                String hotelName = south.getText().toString().trim();
                // Distance sorting relies on the lng and lat that data adds from the device
                // location.
                data(hotelName, "distance", startTime, endTime);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");
                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());
                list.clear();
                adapter.notifyDataSetChanged();
                num = 1;
                String hotelName = south.getText().toString().trim();

                data(hotelName, "totalPrice", startTime, endTime);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");
                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());
                list.clear();
                adapter.notifyDataSetChanged();
                num = 1;
                String hotelName = south.getText().toString().trim();
                // Score is the one sort data sends descending.
                data(hotelName, "score", startTime, endTime);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 日期
         */
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Calendar calendar = Calendar.getInstance();
            int startYear = data.getIntExtra("start_year", calendar.get(Calendar.YEAR));
            int startMonth = data.getIntExtra("start_month", calendar.get(Calendar.MONTH) + 1);
            int startDay = data.getIntExtra("start_day", calendar.get(Calendar.DAY_OF_MONTH));
            int endYear = data.getIntExtra("end_year", calendar.get(Calendar.YEAR));
            int endMonth = data.getIntExtra("end_month", calendar.get(Calendar.MONTH) + 1);
            int endDay = data.getIntExtra("end_day", calendar.get(Calendar.DAY_OF_MONTH) + 1);
            // Month and day are not zero-padded, and getTime still parses them because each number
            // ends at a literal character.
            tv_start_time.setText(startMonth + "月" + startDay + "日");
            tv_end_time.setText(endMonth + "月" + endDay + "日");
            String startTime = getTime(startYear + "年" + tv_start_time.getText() + "00时00分00秒");
            // Unlike the sort buttons, the end stamp here is parsed directly with its own year
            // rather than derived by DataUtils.leaveTime.
            String endTime = getTime(endYear + "年" + tv_end_time.getText() + "00时00分00秒");
            list.clear();
            adapter.notifyDataSetChanged();
            num = 1;
            // Load-more and pull-to-refresh go on with the new stay.
            startStamp = startTime;
            endStamp = endTime;
            String hotelName = south.getText().toString().trim();
            // A new stay reloads page one sorted by price, whichever sort button is checked.
            data(hotelName, "totalPrice", startTime, endTime);
            adapter.setTv_end_time(tv_end_time.getText().toString());
            adapter.setTv_start_time(tv_start_time.getText().toString());
        }
        /**
         * 定位查询
         */
        if (requestCode == 2) {
            if (data.getStringExtra("START") != null) {
                tv_start_time.setText(data.getStringExtra("START"));
            }
            if (data.getStringExtra("END") != null) {
                tv_end_time.setText(data.getStringExtra("END"));
            }
        }
    }

    // 跳转到系统的GPS设置界面
    private void openGPSSettings() {
        // 判断GPS模块是否开启，如果没有则开启
        if (!checkGPSIsOpen()) {
            // When the GPS provider is off, a dialog that back and outside taps cannot dismiss
            // offers two ways out: cancel closes this page, settings opens the system location
            // settings with GPS_REQUEST_CODE.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 关闭当前页面
                            getActivity().finish();
                        }
                    }).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 跳转GPS设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            }).setCancelable(false).show();
        }
    }

    private boolean checkGPSIsOpen() {
        boolean isOpen;
        // Checks only the GPS provider, so network-based location being on does not count as open.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * 检测权限是否允许
     */
    public boolean checkPermission(@NonNull String permission) {
        // True only when the permission is already granted; it never asks for it.
        if (ActivityCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Request codes: 4 for the location permission prompt, 1 for the date picker, 10 for the GPS
     * settings screen; 2 is used inline for the map screen.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 4;//定位权限请求码

    public static final int REQUEST_CODE = 1;
    private int GPS_REQUEST_CODE = 10;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ListbBack:
                finish();
                break;
            case R.id.mapid:
                // Without fine location permission the tap only requests it and opens nothing.
                if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                            .ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);

                } else {
                    if (checkGPSIsOpen()) {
                        Intent intent = new Intent(HotelListActivity.this, HotelHoseActivity.class);
                        // The map screen gets the displayed day texts as s and e and is started
                        // with request code 2, handled in onActivityResult.
                        intent.putExtra("s", tv_start_time.getText());
                        intent.putExtra("e", tv_end_time.getText());
                        startActivityForResult(intent, 2);
                    } else {
                        openGPSSettings();
                    }

                }
                break;
            case R.id.dateChce:

                Intent intent = new Intent(HotelListActivity.this, MonthTimeActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.sersouhotel://搜索

                // The search icon reloads page one sorted by score regardless of which sort button
                // is checked, while the keyboard search action follows the checked button.
                String startTime = getTime(calendar.get(Calendar.YEAR) + "年" + tv_start_time.getText() + "00时00分00秒");
                String endTime = DataUtils.leaveTime(startTime, tv_end_time.getText());
                list.clear();
                adapter.notifyDataSetChanged();
                num = 1;
                String hotelName = south.getText().toString().trim();
                data(hotelName, "score", startTime, endTime);
                break;
        }

    }

    @Override
    public int intiLayout() {
        return R.layout.hotel_list_layout;
    }

    /**
     * Parses text in the yyyy年MM月dd日HH时mm分ss秒 form, in the default time zone, to epoch
     * milliseconds as a string, or returns null on a parse error. Present-day times have 13 digits
     * so substring keeps the whole value; a shorter value would make substring throw, which the
     * catch does not handle.
     */
    public static String getTime(String e) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Date d;
        try {
            d = sdf.parse(e);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str.substring(0, 13);
        } catch (ParseException ex) {

        }
        return re_time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the location listener held by the LocationUtils singleton so it stops updating
        // once the page is gone.
        LocationUtils instance = LocationUtils.getInstance(HotelListActivity.this);
        instance.removeLocationUpdatesListener();
    }

    //下面实现键盘隐藏 当点击输入框之外的区域
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only presses are checked; when the focused view is an EditText and the press lands
        // outside it the keyboard is hidden, and the event is always passed on so the touched view
        // still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Uses screen coordinates for both the view and the touch. Example: a box at (40, 200) of
        // size 300 by 60 spans x 40 to 340 and y 200 to 260, so a touch at (350, 230) is outside
        // and returns true; bounds are strict, so a touch exactly on an edge counts as outside.
        // Non-EditText views return false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;

            } else {
                return true;

            }

        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
