/*
 * Shows a hotel's service photos in a vertical list. onCreateView inflates the tab layout and
 * calls initView, which finds the RecyclerView and gives it a linear layout manager before the
 * image request starts. A successful response is wrapped in a new PotoAdapter that is attached to
 * the list. The hotel id is read from the host activity's intent extras.
 */
package com.ixvoro.moheng.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.moheng.Adapter.MyAdapterRe;
import com.ixvoro.moheng.Adapter.PotoAdapter;
import com.ixvoro.moheng.Adapter.Yadapter;
import com.ixvoro.moheng.Bean.Recound;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.HotelImageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TabFragmentWith extends TabFragment {


    RecyclerView recyclerView;
    MyAdapterRe myAdapter;
    private int lastVisibleItem = 0;
    private GridLayoutManager mLayoutManager;
    private final int PAGE_COUNT = 10;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Yadapter adapter;
    private List<Recound.Con> list = new ArrayList<>();
    private PotoAdapter photoAdapter;
    private SmartRefreshLayout refreshLayoutFound;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmenttab_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // The view is stored before initData so the asynchronous success callback can attach its
        // adapter here.
        recyclerView = view.findViewById(R.id.down_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        initData();

    }

    private void initData() {
        // The hotel id comes from the hosting activity's launch intent, so that activity must be
        // started with a hotelId extra.
        String hotelId = getActivity().getIntent().getExtras().getString("hotelId");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("hotelId", hotelId);
        // The type value selects the image category that hotelImageType returns.
        map.put("type", "serve");
        RequestBuilder.execute(RequestBuilder.getNetService().hotelImageType(map), getClass().getSimpleName(), new QuShuiCallback<HotelImageBean>() {

                    @Override
                    public void onSuccess(HotelImageBean bean) {
                        super.onSuccess(bean);
                        // A fresh PotoAdapter is created on every success and replaces any earlier
                        // one; before the first response the list is empty.
                        photoAdapter = new PotoAdapter(getActivity(), bean.getResultContent());
                        recyclerView.setAdapter(photoAdapter);
                    }

                    @Override
                    public void onFinalResponse(boolean isSuccess) {
                        super.onFinalResponse(isSuccess);
                    }
                }

        );

    }


    @Override
    public String getFragmentTitle() {
        return "能量服务";
    }
}
