/*
 * Fetches energy points near the device's last known position from the server and places each one
 * as a marker whose icon is the point's head image drawn inside a small inflated layout. Tapping a
 * marker sends a pick-up request and removes the marker once the server confirms. onCreateView
 * creates the MapView, then initView sets up the camera, the location blue dot and the marker
 * click handler, and starts the nearby request. Because the fragment is the map's LocationSource,
 * the map calls activate to create and start an AMapLocationClient, whose fixes return through
 * onLocationChanged and are forwarded to the map's listener. deactivate and onDestroyView stop and
 * destroy that client, and the fragment's resume, pause, save-state and destroy-view callbacks are
 * each passed on to the MapView.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.activity.hotel.LocationUtils;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.EnergyAroundBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Shows an AMap with the device location dot and one photo marker per energy point around. The
 * fragment is its own LocationSource, so the map calls activate and deactivate, and fixes arrive in
 * onLocationChanged.
 */
public class PowerArFragment extends TabFragment  implements  View.OnClickListener,LocationSource,AMapLocationListener{
    /**
     * Assigned in onCreateView; every lifecycle override below dereferences it, so they rely on
     * onCreateView having run first.
     */
    MapView mMapView = null;
    LinearLayout back;
    /**
     * Taken from mMapView in initView and used again later, including inside the Glide callback
     * that adds markers.
     */
    AMap aMap;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ar_fragment_layout,null);
        //获取地图控件引用
        mMapView = view.findViewById(R.id.Powermap);
        back = view.findViewById(R.id.ArPower_Back);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        // initView must run after both lookups above, since it reads the map from mMapView and
        // sets the click listener on back.
        initView(view);

        return view;
    }

    private void initView(View view) {
        // Each new view brings a new mMapView, so the map is fetched from it every time.
        aMap = mMapView.getMap();
        UiSettings mUiSettings;//定义一个UiSettings对象
        mUiSettings= aMap.getUiSettings();
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        //设置地图的缩放级别，这里是16
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        //设置定位资源，如果不设置定位资源，无法实现定位功能
        aMap.setLocationSource(this);
        //设置定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        //设置定位的类型为定位模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        //自定义定位蓝点图标
        myLocationStyle = new MyLocationStyle();
        //设置定位间隔,单位毫秒,默认为2000ms
        myLocationStyle.interval(2000);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        //设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        //设置定位蓝点的Style
        myLocationStyle.showMyLocation(true);
        //设置圆形的边框颜色和半径
        myLocationStyle.strokeColor(getResources().getColor(R.color.blue));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.blue));
        // The style is applied a second time after its type, display flag and colours are set, so
        // the map uses the finished style rather than the interval-only one applied earlier.
        aMap.setMyLocationStyle(myLocationStyle);

        //监听位置变化
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                //地图定位变化的回调
            }

        });

        //往AR地图添加点，经纬度
        nearEnergy();

        //AR地图添加的点点击回调
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                pickUpEnergy(marker);
                // Returning true tells the map the click is handled here, after the pick-up
                // request has been sent.
                return true;
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);
        back.setOnClickListener(this);

    }

    //附近的能量
    private void nearEnergy() {
        // When no location is available the result is null, and lng and lat are then sent as empty
        // strings instead of failing here.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        TreeMap<String, String> map = new TreeMap<>();
        // Concatenating with an empty string turns the double into its Java decimal text, for
        // example 116.397 becomes "116.397".
        map.put("lng", location == null ? "" : location.getLongitude() + "");
        map.put("lat", location == null ? "" : location.getLatitude() + "");
        // The stored token is sent as is, empty when none has been saved.
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().energyAround(map), getClass().getSimpleName(), new QuShuiCallback<EnergyAroundBean>() {
            @Override
            public void onSuccess(EnergyAroundBean bean) {
                super.onSuccess(bean);
                // Markers are added only from onSuccess; no other outcome is handled in this
                // callback.
                addMarkersToMap(bean.resultContent);
            }
        });
    }

    //往AR地图添加一个点点
    private void addMarkersToMap(List<EnergyAroundBean.ResultContentBean> list) {
        // Each entry starts its own asynchronous image load, so markers can appear in any order.
        for (int i = 0; i < list.size(); i++) {
            EnergyAroundBean.ResultContentBean pickPower = list.get(i);
            getBitmapView(getContext(),pickPower);
        }
    }
    //获取图标
    public void getBitmapView(final Context context, final EnergyAroundBean.ResultContentBean pickPower) {
        // One-element arrays let the anonymous Glide target assign these locals, since captured
        // locals must be final.
        final Marker[] marker = new Marker[1];
        final List<Marker> markerList = new ArrayList<>();
        final MarkerOptions[] markerOption = new MarkerOptions[1];
        //  加载自定义的View
        final View view = LayoutInflater.from(context).inflate(R.layout.view_day,null);
        final CircleImageView ivHead = view.findViewById(R.id.bitmap);
        Glide.with(context).load(pickPower.headImg)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivHead.setImageDrawable(resource);
                        Bitmap bitmap = convertViewToBitmap(view);
                        // LatLng takes latitude first and longitude second.
                        markerOption[0] = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(new LatLng(pickPower.lat, pickPower.lng));
                        marker[0] = aMap.addMarker(markerOption[0]);
                        // The energy point is attached so the click handler can read it back through
                        // getObject.
                        marker[0].setObject(pickPower);//设置marker的object对象可以用于点击事件判断
                        markerList.add(marker[0]);
                    }
                });

    }
    /**
     * Measures the unattached view with UNSPECIFIED specs so it takes its content size, lays it
     * out at that size, then returns its drawing cache. Layout must come before the cache is
     * built, otherwise the view has zero width and height.
     */
    public static Bitmap convertViewToBitmap(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//调用此方法进行测量
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
    @Override
    public void onDestroyView() {
        // The location client is destroyed and cleared here as well, so a later activate builds a
        // new one.
        super.onDestroyView();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    //捡起点击的能量
    private void pickUpEnergy(final Marker marker) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        // The marker's object must be the ResultContentBean set in getBitmapView; its id is sent
        // as energyId.
        map.put("energyId", String.valueOf(((EnergyAroundBean.ResultContentBean) marker.getObject()).id));
        RequestBuilder.execute(RequestBuilder.getNetService().pickUpEnergy(map), getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                super.onSuccess(response);
                // The marker is removed only after the server confirms, so a failed pick leaves it
                // on the map to tap again.
                marker.remove();
                ToastUtil.toast("拾取成功");
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                // A business failure shows the exception's message as a toast and keeps the
                // marker.
                ToastUtil.toast(e.getMessage());
            }
        });
    }

    @Override
    public String getFragmentTitle() {
        // No tab title is supplied.
        return null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ArPower_Back:
                // Back closes the hosting activity.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 定位管理类
     */
    OnLocationChangedListener mListener;

    /**
     * Created lazily in activate and destroyed in deactivate or onDestroyView; null means no
     * client is running.
     */
    AMapLocationClient mlocationClient;

    AMapLocationClientOption mLocationOption;

    /**
     * Built and applied to the map in initView.
     */
    MyLocationStyle myLocationStyle ;

    //激活定位
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map's listener is stored first so fixes can be forwarded to it; while it is null,
        // onLocationChanged drops every fix.
        mListener = listener;
        // The null check stops repeated activate calls from creating a second client; only the
        // listener is replaced then.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    //停止定位
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            // The client is stopped before it is destroyed, then set to null so the next activate
            // rebuilds it.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // An error code of 0 means the fix succeeded and is passed to the map to move the blue
            // dot; any other code is logged with its number and error text.
            if (amapLocation != null&& amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("定位AmapErr",errText);
            }
        }
    }

}
