/*
 * Shows hotels recommended for the saved city as a two-column grid, with a header holding an ad
 * banner above it. getData and getBanner each send one request. The hotel list is paged by num,
 * which moves forward only after a page arrives; the banner only appends to ads. Because of this,
 * refresh clears both lists and resets num before fetching again. Opening a hotel from the grid or
 * the banner first needs fine-location permission and GPS: without permission it asks for it, and
 * without GPS it shows a dialog leading to location settings.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoro.moheng.Adapter.FoundRvAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.AdBean;
import com.ixvoro.moheng.requestbean.HotelDiscoveryBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;

public class RecommendFoundFragment extends BaseFragment {

    @BindView(R.id.tv_search_recommend_found)
    TextView tvSearchRecommendFound;
    @BindView(R.id.recyclerView_found)
    RecyclerView recyclerViewFound;
    @BindView(R.id.refreshLayout_found)
    SmartRefreshLayout refreshLayoutFound;
    private FoundRvAdapter foundRvAdapter;
    /**
     * This is the data set handed to foundRvAdapter. It is created in initRV, so initRV must run
     * before any request fills it.
     */
    private List<HotelDiscoveryBean.ResultContentBean> list;
    /**
     * Header inflated in initRV that holds the banner. It is hidden when either request fails and
     * shown again when either succeeds.
     */
    private View headView;
    private Banner headBan;
    private View view;
    private TextView tvNengLiang;
    /**
     * Request code sent with the location settings screen opened from openGPSSettings.
     */
    private int GPS_REQUEST_CODE = 10;
    /**
     * Holds ads in the same order as the image URLs given to the banner, so a banner click
     * position indexes straight into this list.
     */
    private List<AdBean.ResultContentBean> ads = new ArrayList<>();
    @BindView(R.id.tv_fail)
    TextView tvFail;

    @Override
    public int initLayout() {
        return R.layout.fragment_recommend_found;
    }

    @Override
    protected void initView() {
        initRV();
        refreshLayoutFound.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not changed here. getData uses num as it stands and increments it
                // only after a page arrives.
                getData();
            }
        });
        refreshLayoutFound.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh hides the failure text and clears both ads and hotels before refetching,
                // since both callbacks append to their lists. num goes back to 1 for the first
                // page.
                tvFail.setVisibility(View.GONE);
                ads.clear();
                list.clear();
                foundRvAdapter.notifyDataSetChanged();
                num = 1;
                getBanner();
                getData();
            }
        });
        tvSearchRecommendFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", SearchFragment.class));
            }
        });
    }

    /**
     * Request code for the location permission prompt, used by both grid and banner clicks. The
     * request is made on the activity, so its result is delivered to the activity's
     * onRequestPermissionsResult, not to this fragment.
     */
    public static final int REQUEST_PERMISSION_LOCATIO = 5;

    private void initRV() {
        list = new ArrayList<>();
        foundRvAdapter = new FoundRvAdapter(R.layout.item_found2, list);
        recyclerViewFound.setLayoutManager(new GridLayoutManager(getContext(), 2));
        headView = getLayoutInflater().inflate(R.layout.head_recommend, null, false);
        headBan = headView.findViewById(R.id.head_recommend_banner);
        tvNengLiang = headView.findViewById(R.id.tv_nengliang_head_recommend);
        view = headView.findViewById(R.id.view_head_recommend);
        foundRvAdapter.addHeaderView(headView);
        recyclerViewFound.setAdapter(foundRvAdapter);
        // Turns off the adapter's own load-more when the rows do not fill the screen. Paging here
        // is driven by refreshLayoutFound's listener instead.
        foundRvAdapter.disableLoadMoreIfNotFullPage(recyclerViewFound);
        foundRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without fine-location permission, the tap only asks for it; the user has to tap
                // again once it is granted.
                if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATIO);
                } else {
                    if (checkGPSIsOpen()) {
                        // Grid hotels open HotelInfoActivity with the id as "Recomid" and type
                        // "1". Banner ads use "guanggaoid" and type "3" instead.
                        startActivity(new Intent(getActivity(), HotelInfoActivity.class).putExtra("Recomid", String.valueOf(list.get(position).id)).putExtra("type", "1"));
                    } else {
                        openGPSSettings();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData();
        getBanner();
    }

    /**
     * True only when the permission is already granted for this fragment's context.
     */
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends cityCode (saved under "code"), pageSize 10, pageNumber num and token. On success the
     * page is appended and num advanced, so after pages 1 and 2 arrive num is 3. A failed request
     * leaves num unchanged, so the next load-more asks for the same page again.
     */
    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("cityCode", SpUtil.getString("code", ""));
        map.put("pageSize", "10");
        map.put("pageNumber", String.valueOf(num));
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().hotelDiscovery(map), getClass().getSimpleName(), new QuShuiCallback<HotelDiscoveryBean>() {
            @Override
            public void onSuccess(HotelDiscoveryBean response) {
                super.onSuccess(response);
                headView.setVisibility(View.VISIBLE);
                if (response != null) {
                    list.addAll(response.resultContent);
                    foundRvAdapter.notifyDataSetChanged();
                    num++;
                }
            }

            @Override
            public void onEmpty(HotelDiscoveryBean response) {
                super.onEmpty(response);
                // An empty page marks the end of the data, so the footer switches to its
                // no-more-data state.
                refreshLayoutFound.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                super.onFinalResponse(isSuccess);
                // Stops both indicators at the end of the request, since either refresh or
                // load-more may have started it.
                if (refreshLayoutFound != null) {
                    refreshLayoutFound.finishLoadMore();
                    refreshLayoutFound.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<HotelDiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
                // A failure in either request replaces the whole header with the failure text.
                tvFail.setVisibility(View.VISIBLE);
                headView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing when GPS is on. Otherwise it shows a dialog that cannot be cancelled: "cancel"
     * finishes the host activity, and "setting" opens the system location screen for a result with
     * GPS_REQUEST_CODE.
     */
    private void openGPSSettings() {
        if (checkGPSIsOpen()) {
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                    .setPositiveButton(R.string.setting,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, GPS_REQUEST_CODE);
                                }
                            })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Checks only the GPS provider, so having just network location on still counts as off.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public String getFragmentTitle() {
        return "能量酒店";
    }

    /**
     * Loads ads for place "index" in the saved city and builds the banner from their url fields.
     * The banner uses a centered circle indicator and the default transition, auto-plays every
     * 3000 ms, and draws images with GlideImageLoader.
     */
    void getBanner() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        map.put("cityCode", SpUtil.getString("code", ""));
        map.put("place", "index");
        RequestBuilder.execute(RequestBuilder.getNetService().advertismentList(map), getClass().getSimpleName(), new QuShuiCallback<AdBean>() {
            @Override
            public void onSuccess(AdBean response) {
                super.onSuccess(response);
                headView.setVisibility(View.VISIBLE);
                // Appends rather than replaces, which is why refresh clears ads before calling
                // this.
                ads.addAll(response.resultContent);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    strings.add(ads.get(i).url);
                }
                headBan.setImages(strings);
                headBan.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                headBan.setImageLoader(new GlideImageLoader());
                //设置动画
                headBan.setBannerAnimation(Transformer.Default);
                headBan.isAutoPlay(true);
                headBan.setDelayTime(3000);
                headBan.setIndicatorGravity(BannerConfig.CENTER);
                headBan.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (ads.size() == 0 || ads == null) {
                            return;
                        }
                        // Ads with an empty hotelName do nothing when clicked. Others go through
                        // the same permission and GPS checks as the grid before opening the ad's
                        // hotel.
                        if (TextUtils.isEmpty(ads.get(position).hotelName)) {
                        } else {
                            if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATIO);
                            } else {
                                if (checkGPSIsOpen()) {
                                    AdBean.ResultContentBean bean = ads.get(position);
                                    startActivity(new Intent(getActivity(), HotelInfoActivity.class).putExtra("guanggaoid", String.valueOf(bean.hotelId)).putExtra("type", "3"));
                                } else {
                                    openGPSSettings();
                                }
                            }
                        }
                    }
                });
                headBan.start();
            }

            @Override
            public void onEmpty(AdBean response) {
                super.onEmpty(response);
            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                super.onFinalResponse(isSuccess);
            }

            @Override
            public void onFailure(Call<AdBean> call, Throwable t) {
                super.onFailure(call, t);
                tvFail.setVisibility(View.VISIBLE);
                headView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The banner calls displayImage with entries from the URL list set in getBanner, so path is an
     * ad's url string, which Glide loads into the slide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

}
