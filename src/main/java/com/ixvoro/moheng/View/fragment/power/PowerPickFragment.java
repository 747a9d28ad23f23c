/*
 * Shows a map centred on the user, with markers for nearby ore drawn from each owner's avatar and
 * energy amount. When the view is built, initView configures the map, registers this fragment as
 * its location source and requests nearby ore once using the last location from LocationUtils.
 * Each result then loads its avatar asynchronously and becomes a marker carrying its data bean,
 * and tapping one opens StealEnergyFragment in FrgActivity when the bean allows entry. The map
 * calls activate and deactivate to start and stop a single-shot location client whose fix feeds
 * the blue dot, and the MapView lifecycle is forwarded from the fragment's own callbacks.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixvoro.moheng.Bean.PickPower;
import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.activity.hotel.LocationUtils;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.OreAroundBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PowerPickFragment extends TabFragment implements View.OnClickListener, LocationSource, AMapLocationListener {
    MapView mMapView = null;
    AMap aMap;
    MyLocationStyle myLocationStyle;
    private List<PickPower> list;
    LinearLayout back ;
    List list_path;
    /**
     * Supplied by the map in activate and cleared in deactivate; onLocationChanged only forwards
     * fixes while it is set.
     */
    OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed in deactivate or onDestroyView, so at most one
     * client exists at a time.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.power_pick_fragment_layout, null);
        mMapView = view.findViewById(R.id.Powerpickmap);
        back = view.findViewById(R.id.PickPower_Back);
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        initView(view);

        return view;
    }

    private void initView(View view) {
        //初始化地图
        aMap = mMapView.getMap();
        //隐藏缩放按钮
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // With this fragment as the source, enabling the location layer makes the map call
        // activate here to obtain fixes.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // These style changes come after the first setMyLocationStyle, and the style is applied to
        // the map again below.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        myLocationStyle.showMyLocation(true);
        //设置定位的精度圈颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.blue));
        //设置定位的精度圈填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.blue));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
            }
        });

        // The ore request runs once per view creation; markers are not refreshed when the location
        // later changes.
        nearOre();

        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker added by getBitmapView carries its bean as the object, and this
                // cast relies on that.
                OreAroundBean.ResultContentBean object = (OreAroundBean.ResultContentBean) marker.getObject();
                if (object.isInto) {
                    startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", StealEnergyFragment.class).putExtra("object", object));
                } else {
                    ToastUtil.toast("您现在不能进入该矿区");
                }

                // Returning true consumes the tap, so the map skips its default marker behaviour.
                return true;
            }
        };

        aMap.setOnMarkerClickListener(markerClickListener);
        back.setOnClickListener(this);
    }


    //发送附近矿石的请求
    private void nearOre() {
        // Empty strings are sent for both coordinates when LocationUtils has no location.
        String lng = "";
        String lat = "";
        Location location = LocationUtils.getInstance(getContext()).showLocation();

        if (location != null) {
            lng = location.getLongitude() + "";
            lat = location.getLatitude() + "";
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().oreAround(map), getClass().getSimpleName(), new QuShuiCallback<OreAroundBean>() {
            @Override
            public void onSuccess(OreAroundBean bean) {
                super.onSuccess(bean);
                // resultContent is iterated directly by addMarkersToMap, so a successful response
                // is expected to carry a non-null list.
                addMarkersToMap(bean.resultContent);
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
            }
        });
    }

    //填充标记
    private void addMarkersToMap(List<OreAroundBean.ResultContentBean> body) {
        // Each entry starts its own image load, so markers appear in the order avatars arrive
        // rather than list order. An entry whose avatar never loads gets no marker.
        for (int i = 0; i < body.size(); i++) {
            OreAroundBean.ResultContentBean data = body.get(i);
            getBitmapView(getContext(), data);

        }
    }

    //获取标记的图片
    public void getBitmapView(Context context, OreAroundBean.ResultContentBean data) {
        // One-element arrays serve as mutable holders that the Glide callback below can assign.
        final Marker[] marker = new Marker[1];
        List markerList = new ArrayList();
        final MarkerOptions[] markerOption = new MarkerOptions[1];
        // A fresh layout is inflated per entry, so concurrent loads never draw into each other's
        // views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_day, null);
        CircleImageView ivHead = view.findViewById(R.id.bitmap);
        TextView tv_energy = view.findViewById(R.id.tv_energy_view_day);
        // For example, an oreAmount of 35 shows "35能量".
        tv_energy.setText(data.oreAmount + "能量");

        Glide.with(context).load(data.headImg).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivHead.setImageDrawable(resource);
                // The avatar is set before the view is snapshotted, so the bitmap includes the
                // loaded image.
                Bitmap bitmap = convertViewToBitmap(view);
                //标注的属性设置
                markerOption[0] = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .position(new LatLng(data.lat, data.lng));
                marker[0] = aMap.addMarker(markerOption[0]);
                // The bean stored here is what the marker click listener in initView reads back.
                marker[0].setObject(data);
                markerList.add(marker[0]);
                marker[0].setTitle(data.oreAmount + "");

            }
        });

    }

    /**
     * Renders a view that is not attached to any window into a bitmap. Measuring with UNSPECIFIED
     * lets it take its content size, and laying it out at the origin gives it that size, which the
     * drawing cache needs to produce a non-empty bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    public PowerPickFragment() {
        // Required empty public constructor
    }


    @Override
    public String getFragmentTitle() {
        // No title is provided for this screen.
        return null;
    }

    /**
     * 地图生命周期需同步到MapView
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the map first, then releases any location client that deactivate has not
        // already cleared.
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onClick(View view) {

        if (view.getId()==R.id.PickPower_Back){
            // Back closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is built only when none exists, so repeated activate calls keep the existing
        // one without restarting location.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);

            // 启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // Stopping before destroying, then nulling the field, lets a later activate build a
            // new client.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }



    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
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
