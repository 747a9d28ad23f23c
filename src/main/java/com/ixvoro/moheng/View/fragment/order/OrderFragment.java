/*
 * Runs the hotel search tab: it shows check-in and check-out dates, a city, a star-level spinner,
 * an optional hotel name, a top video advert and a bottom banner of hotel adverts. initView sets
 * the default dates to today and tomorrow, listens for the "action_locate_finish" broadcast that
 * fills the city, and loads the star list. initData loads both adverts. The search button and
 * banner taps pass only when location permission is granted and GPS is on, then open the hotel
 * list or the hotel page. The date picker's result updates the shown dates and the years that
 * findHotel and findHotel2 put in front of them.
 */
package com.ixvoro.moheng.View.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.PermissionGenerator;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;
import com.ixvoro.moheng.View.activity.hotel.HotelListActivity;
import com.ixvoro.moheng.View.activity.hotel.MonthTimeActivity;
import com.ixvoro.moheng.manager.BroadcastManager;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.net.ThreadPool;
import com.ixvoro.moheng.requestbean.AdBean;
import com.ixvoro.moheng.requestbean.StarBean;
import com.bumptech.glide.Glide;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 订单fragment
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.btn_find_order)
    Button btnFindOrder;
    @BindView(R.id.rl_data_order)
    RelativeLayout rlDataOrder;
    @BindView(R.id.tv_start_order)
    TextView tvStartOrder;
    @BindView(R.id.tv_start_over)
    TextView tvStartOver;
    /**
     * Today and tomorrow labels next to the dates; onActivityResult blanks them once the user
     * picks other dates.
     */
    @BindView(R.id.tv_jintian_order)
    TextView tvJintianOrder;
    @BindView(R.id.tv_mingtian_order)
    TextView tvMingtianOrder;
    /**
     * Shows the number of nights, recomputed only when dates come back from the picker.
     */
    @BindView(R.id.tv_datanum_order)
    TextView tvDatanumOrder;
    @BindView(R.id.nice_video_player)
    JZVideoPlayerStandard niceVideoPlayer;
    /**
     * Whether this field is empty decides between findHotel and findHotel2.
     */
    @BindView(R.id.name_hotel)
    EditText name;
    @BindView(R.id.ll_position_order)
    LinearLayout llPositionOrder;
    @BindView(R.id.tv_city_order)
    TextView tvCityOrder;
    @BindView(R.id.banner_order)
    Banner bannerOrder;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Star names in the same order as the server's list, so a spinner position also indexes that
     * list.
     */
    private List<String> data_list;
    private ArrayAdapter<String> arr_adapter;

    /**
     * Request code for the system location settings screen; onActivityResult does not handle it.
     */
    private int GPS_REQUEST_CODE = 10;

    /**
     * Request code for the date picker; onActivityResult matches it before reading any date
     * extras.
     */
    public static final int REQUEST_CODE = 0x0001;
    /**
     * Captured when the fragment is created; the default years and dates below and in
     * onActivityResult all come from this instance.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Years of the shown check-in and check-out days, which findHotel puts before them.
     */
    private int startYear = calendar.get(Calendar.YEAR), endYear = startYear;
    private PermissionGenerator permissionGenerator;
    /**
     * Passed to the activity's permission request, so the activity, not this fragment, receives
     * the result.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 0x0004;

    @Override
    protected void initView() {
        openGPSSettings();
        name = getActivity().findViewById(R.id.name_hotel);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_locate_finish");
        BroadcastManager.getManager().registerReceiver(mapLocationReceiver, filter);

        mCityPickerView = new CityPickerView();
        mCityPickerView.init(getActivity());

        // Starts from the stored "city" value, or blank; the locate broadcast and the city picker
        // overwrite it later.
        tvCityOrder.setText(SpUtil.getString("city", ""));
        // Calendar.MONTH is zero-based, hence +1. For example, MONTH 0 and DATE 5 display as
        // "1月5日". findHotel later prefixes this text with its year.
        tvStartOrder.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日");
        // Tomorrow is computed with Calendar.add, which rolls over month and year ends: on the
        // last day of a year it moves to day 1 of month 1, and endYear below becomes one more than
        // startYear.
        Date date = new Date();
        Calendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(Calendar.DATE, +1);
        gc.getTime();
        tvStartOver.setText(gc.get(Calendar.MONTH) + 1 + "月" + gc.get(Calendar.DATE) + "日");
        endYear = gc.get(Calendar.YEAR);
        // Starts an asynchronous forward geocode of a fixed city name; the chain it starts ends in
        // log output only and changes no view.
        getLatlon("杭州市");

        // The star list is requested with an empty parameter map, unlike the advert requests,
        // which send token and city code.
        TreeMap<String, String> map = new TreeMap<>();
        QuShuiCallback<StarBean> callback = new QuShuiCallback<StarBean>() {
            @Override
            public void onSuccess(final StarBean result) {
                super.onSuccess(result);
                // Same late-response guard as the advert callbacks.
                if (spinner == null)
                    return;

                // A null or empty list leaves the spinner without items, so star stays null and
                // the search sends an empty star filter.
                if (result.getResultContent() != null && result.getResultContent().size() != 0) {
                    // 数据
                    data_list = new ArrayList<>();
                    for (int i = 0; i < result.getResultContent().size(); i++) {
                        data_list.add(result.getResultContent().get(i).getName());
                    }

                    // 适配器
                    arr_adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, data_list);
                    // 设置样式
                    arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps the selected level's value as text, for example a value of 5
                            // becomes "5"; onViewClicked strips "星级" from it before searching.
                            star = result.getResultContent().get(position).getValue() + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // 加载适配器
                    spinner.setAdapter(arr_adapter);


                }
            }

            @Override
            public void onEmpty(StarBean result) {
                super.onEmpty(result);

            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                super.onFinalResponse(isSuccess);

            }

        };

        // Tagged with this class's simple name, as are both advert requests.
        RequestBuilder.execute(RequestBuilder.getNetService().roomTypeStarList(map), getClass().getSimpleName(), callback);
    }

    /**
     * Reports only the current grant state; it never asks the user.
     */
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    protected void initData() {
        TreeMap<String, String> map = new TreeMap<>();
        // Token and city code come from stored preferences and fall back to empty strings. The
        // place "reservation" asks for the top video advert.
        map.put("token", SpUtil.getString("token",""));
        map.put("cityCode", SpUtil.getString("code",""));
        map.put("place", "reservation");
        QuShuiCallback<AdBean> callback = new QuShuiCallback<AdBean>() {
            @Override
            public void onSuccess(final AdBean result) {
                super.onSuccess(result);
                if (result.resultContent==null||result.resultContent.size()==0)
                    return;
                // If the bound view field is already null when the response arrives, nothing is
                // set up.
                if (niceVideoPlayer == null)
                    return;

                // Only the first advert's URL is played, even when the list holds several items.
                niceVideoPlayer.setUp(result.resultContent.get(0).url
                        , JZVideoPlayer.SCREEN_WINDOW_LIST);
                // Pulls a frame from the video URL to use as the thumbnail. This needs network
                // access to the media, so it runs off the main thread and releases the retriever.
                ThreadPool.newTask(new ThreadPool.AsyncWork<Bitmap>() {
                    @Override
                    public Bitmap doHardWork() {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            // 媒体数据资源
                            media.setDataSource(result.resultContent.get(0).url, new HashMap<String, String>());
                            return media.getFrameAtTime();
                        } finally {
                            try {
                                // Released in finally, so the retriever is freed whether frame
                                // extraction returns or throws.
                                media.release();
                            } catch (IOException e) {
                            }
                        }
                    }

                    @Override
                    public void onCallback(Bitmap thumb_pic, boolean success, Exception e) {
                        // The bitmap arrives later than the response, so the player field is
                        // checked again here.
                        if (niceVideoPlayer != null) {
                            niceVideoPlayer.thumbImageView.setImageBitmap(thumb_pic);
                        }
                    }
                });


            }

            @Override
            public void onEmpty(AdBean result) {
                super.onEmpty(result);

            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                super.onFinalResponse(isSuccess);

            }

        };

        RequestBuilder.execute(RequestBuilder.getNetService().advertismentList(map), getClass().getSimpleName(), callback);
        TreeMap<String, String> map2 = new TreeMap<>();
        map2.put("token", SpUtil.getString("token",""));
        map2.put("cityCode", SpUtil.getString("code",""));
        // "reservationBottom" asks for the banner adverts shown below the search form.
        map2.put("place", "reservationBottom");
        QuShuiCallback<AdBean> callback2 = new QuShuiCallback<AdBean>() {
            @Override
            public void onSuccess(final AdBean result) {
                super.onSuccess(result);

                List<String> pic_url = new ArrayList<>();
                // An empty or missing list leaves the banner unconfigured and never started.
                if (result.resultContent==null||result.resultContent.size()==0)
                    return;
                // URLs are added in list order, so a banner position equals the index into
                // resultContent used by the click handler.
                for (int i = 0; i < result.resultContent.size(); i++) {
                    pic_url.add(result.resultContent.get(i).url);
                }
                if (bannerOrder == null)
                    return;
                //设置图片资源:url或本地资源
                        bannerOrder.setImages(pic_url);

//设置banner样式
                        bannerOrder.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
//设置图片加载器
                        bannerOrder.setImageLoader(new GlideImageLoader());
//设置banner动画效果
                        bannerOrder.setBannerAnimation(Transformer.Default);
//设置自动轮播
                        bannerOrder.isAutoPlay(true);
//设置轮播时间
                        bannerOrder.setDelayTime(3000);
//设置指示器位置（当banner模式中有指示器时）
                        bannerOrder.setIndicatorGravity(BannerConfig.CENTER);
                        // Banner taps go through the same permission and GPS gate as the search
                        // button, then open the hotel page with that advert's hotelId and type
                        // "4".
                        bannerOrder.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Without permission the tap ends after the request; the user must
                                // tap again once it is granted.
                                if(!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
                                    ActivityCompat.requestPermissions(getActivity(),
                                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                                            REQUEST_PERMISSION_LOCATION); }
                                else {
                                    if(checkGPSIsOpen()){
                                        startActivity(new Intent(getActivity(), HotelInfoActivity.class).putExtra("OrderBannerID",result.resultContent.get(position).hotelId+"").putExtra("type","4"));
                                    }
                                    else {
                                        openGPSSettings();
                                    }
                                }

                            }
                        });


//banner设置方法全部调用完毕时最后调用
                bannerOrder.start();
            }

            @Override
            public void onEmpty(AdBean result) {
                super.onEmpty(result);

            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                super.onFinalResponse(isSuccess);

            }

        };

        RequestBuilder.execute(RequestBuilder.getNetService().advertismentList(map2), getClass().getSimpleName(), callback2);
    }

    /**
     * Does nothing while GPS is on. Otherwise the dialog cannot be dismissed by back or outside
     * taps: cancel closes the host activity, and setting opens the system location screen. Nothing
     * re-checks on return, so GPS is tested again at the next search or banner tap.
     */
    private void openGPSSettings() {
        if (!checkGPSIsOpen()) {
            //没有打开则弹出对话框
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.notifyTitle)
                    // 消息提示
                    .setMessage(R.string.gpsNotifyMsg)
                    // 取消则关闭页面
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // 跳转GPS设置界面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .setCancelable(false)
                    .show();

        }
    }

    /**
     * Only the GPS provider counts; network location being on still returns false. Needs an
     * attached activity, since it calls getActivity().
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 日期转换成时间戳
     *
     * @param time 日期格式如：yyyy年MM月dd日HH时mm分ss秒
     * @return 时间戳 10 位，解析失败返回 null
     */
    public static String getTime(String time) {
        // The pattern needs every field including hours, minutes and seconds; input that does not
        // parse returns null. The first ten digits of the millisecond value equal whole seconds
        // only while that value has 13 digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

        String timestamp = null;
        try {
            Date date = format.parse(time);
            String millis = String.valueOf(date.getTime());
            timestamp = millis.substring(0, 10);//截取时间戳的前10位
        } catch (ParseException e) {
        }
        return timestamp;
    }
    /**
     * start and end hold the last date strings built by findHotel or findHotel2; star holds the
     * selected level's value as text, or null until a selection is reported.
     */
    String start, end,star;
    private CityPickerView mCityPickerView;

    /**
     * Routes the three clickable areas: search, date row and city row.
     */
    @OnClick({R.id.btn_find_order, R.id.rl_data_order, R.id.ll_position_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_find_order:
                // Search first needs the location permission, then GPS; either failing stops the
                // search and asks the user instead.
                if(!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_PERMISSION_LOCATION); }
                else {
                    if(checkGPSIsOpen()){
                                String starFilter;
                        // A null star, reported before any spinner selection, becomes an empty
                        // filter.
                        if(star!=null){
                            starFilter=star.replace("星级","").trim();
                        }else{
                            starFilter="";
                        }
                        // A blank name searches by city and dates only; otherwise the typed name
                        // goes along as "southname".
                        if(TextUtils.isEmpty(name.getText())) {findHotel(starFilter);}else {findHotel2(starFilter);}
                    }
                    else {
                        openGPSSettings();
                    }
                }
                break;
            case R.id.rl_data_order:
                dataSelect();
                break;
            case R.id.ll_position_order:
                toSelectcity();
                break;
        }
    }

    /**
     * The picker is set to province and city wheels each time before it is shown. Province and
     * city names are collected into stringBuffer, but only the city name is shown.
     */
    private void toSelectcity() {
        final StringBuffer stringBuffer = new StringBuffer();
        CityConfig cityConfig = new CityConfig.Builder().setCityWheelType(CityConfig.WheelType.PRO_CITY).confirTextColor("#FDB40A").build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (null != province) {
                    stringBuffer.append(province.getName());
                }
                if (null != city) {
                    stringBuffer.append(city.getName());
                }
                tvCityOrder.setText(city.getName());

            }

            @Override
            public void onCancel() {
                // Cancelling leaves the current city text as it was.
                ToastUtils.showLongToast(getContext(), "已取消");
            }
        });

        mCityPickerView.showCityPicker();
    }

    private void findHotel(String starFilter) {

        // The year is the shown day's own, while month and day come from the displayed text.
        // Example result: "2025年3月5日00时00分00秒".
        start = startYear + "年" + tvStartOrder.getText() + "00时00分00秒";
        end = endYear + "年" + tvStartOver.getText() + "00时00分00秒";
        Intent intent = new Intent(getActivity(), HotelListActivity.class);
        // The "no" key marks a search without a name; findHotel2 uses the key "no2" instead.
        intent.putExtra("no", "1");
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        // The city is sent as the label's displayed text, not as a city code.
        intent.putExtra("city", tvCityOrder.getText());
        intent.putExtra("southname", "");
        intent.putExtra("star",starFilter);
        startActivity(intent);
    }

    /**
     * Builds the same date strings as findHotel, and also sends the typed hotel name.
     */
    private void findHotel2(String starFilter) {
        start = startYear + "年" + tvStartOrder.getText() + "00时00分00秒";
        end = endYear + "年" + tvStartOver.getText() + "00时00分00秒";
        String hotelName = name.getText().toString();
        Intent intent = new Intent(getActivity(), HotelListActivity.class);
        intent.putExtra("no2", "2");
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("city", tvCityOrder.getText());
        intent.putExtra("southname", hotelName);
        intent.putExtra("star",starFilter);
        startActivity(intent);
    }

    /**
     * The picked dates come back through onActivityResult under REQUEST_CODE.
     */
    private void dataSelect() {
        Intent intent = new Intent(getActivity(), MonthTimeActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the current dates unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The today and tomorrow labels are cleared because the chosen dates need not be those
            // days.
            tvJintianOrder.setText("");
            tvMingtianOrder.setText("");
            // Each missing extra falls back to the captured calendar: today for the start, and the
            // next day number for the end. Months are handled as 1-12 here, so the defaults add
            // one to Calendar.MONTH.
            startYear = data.getIntExtra("start_year", calendar.get(Calendar.YEAR));
            int startMonth = data.getIntExtra("start_month", calendar.get(Calendar.MONTH) + 1);
            int startDay = data.getIntExtra("start_day", calendar.get(Calendar.DATE));
            endYear = data.getIntExtra("end_year", calendar.get(Calendar.YEAR));
            int endMonth = data.getIntExtra("end_month", calendar.get(Calendar.MONTH) + 1);
            int endDay = data.getIntExtra("end_day", calendar.get(Calendar.DATE) + 1);
            tvStartOrder.setText(startMonth + "月" + startDay + "日");
            tvStartOver.setText(endMonth + "月" + endDay + "日");

            // The trailing "-" on the start string lets the two stored values be joined as a
            // range, for example "3月5日-" followed by "3月7日".
            SpUtil.putString("starts", startMonth + "月" + startDay + "日-");
            SpUtil.putString("ende", endMonth + "月" + endDay + "日");
            // Subtracting one turns the 1-12 month back into the zero-based month that Date takes.
            Date senddate = new Date(startYear, startMonth - 1, startDay);
            Date backdate = new Date(endYear, endMonth - 1, endDay);
            // DataUtils.sumData receives both dates and its result is shown followed by "晚".
            tvDatanumOrder.setText(DataUtils.sumData(senddate, backdate) + "晚");

        }
    }

    /**
     * Created with the fragment, so the very instance registered in initView is the one
     * unregistered in onDestroy.
     */
    private MapLocationReceiver mapLocationReceiver = new MapLocationReceiver();

    private class MapLocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registers this one action, and the check here repeats it before the city
            // extra is read.
            if ("action_locate_finish".equals(action)) {
                tvCityOrder.setText(intent.getStringExtra("city"));
            }
        }
    }
    /**
     * The banner calls this for each page; path is one of the URL strings collected in pic_url.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
    /**
     * Forward geocodes a place name, then hands the first match's coordinates to
     * getAddressByLatlng.
     */
    private void getLatlon(final String name) {
        //获取地理编码对象
        GeocodeSearch geocoderSearch= new GeocodeSearch(getContext());
        //设置地理编码查询监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                String citycode="";
                citycode = regeocodeResult.getRegeocodeAddress().getCityCode();


            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
                //解析result获取位置描述信息
                if (resultCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList()!=null&&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first match is used, even if the name matches several places.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude=address.getLatLonPoint().getLatitude();//纬度
                        double longititude=address.getLatLonPoint().getLongitude();//经度
                        String adcode = address.getAdcode();//区域编码
                        Log.e("地理编码", ""+address.getCity());
                        Log.e("地理编码", ""+address.getAdcode());
                        Log.e("纬度latitude", ""+latitude);
                        Log.e("经度longititude", ""+longititude);
                        getAddressByLatlng(latitude,longititude);

                    }
                }
            }
        });

        GeocodeQuery query = new GeocodeQuery(name.trim(),"30");// 第一个参数表示地址
        geocoderSearch.getFromLocationNameAsyn(query);

    }

    /**
     * Reverse geocodes a point within a 500 metre radius and logs the city code it finds; no view
     * or stored value changes.
     */
    private void getAddressByLatlng(double lat, double lng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                // The result is read only when the code is 1000 and a result object exists.
                if (resultCode == 1000 && regeocodeResult != null) {
                    Log.e("城市编码", "" + regeocodeResult.getRegeocodeAddress().getCityCode());
                }


            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
            }
        });

        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500.0f,"autonavi");
        //异步返回逆地理编码结果
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the receiver would stay registered
        // and keep a reference to this fragment after it is destroyed.
        BroadcastManager.getManager().unregisterReceiver(mapLocationReceiver);
    }

    /**
     * The layout that holds every view bound above.
     */
    @Override
    public int initLayout() {
        return R.layout.fragment_order;
    }
}
