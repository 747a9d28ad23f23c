/*
 * Shows a hotel's lobby photos in a vertical list. onCreateView inflates the tab layout and calls
 * initView, which finds the RecyclerView and gives it a linear layout manager before requesting
 * images. A successful response is wrapped in a new PotoAdapter and attached. The hotel id comes
 * from the host activity's intent extras.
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TabFragmentPower extends TabFragment {


    RecyclerView recyclerView;
    MyAdapterRe myAdapter;
    private int lastVisibleItem = 0;
    private GridLayoutManager mLayoutManager;
    private final int PAGE_COUNT = 10;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Yadapter adapter;
    private List<Recound.Con> list = new ArrayList<>();
    private PotoAdapter photoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmenttab_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // The field is set before initData so the later success callback has a view to attach the
        // adapter to.
        recyclerView = view.findViewById(R.id.down_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        initData();

    }

    private void initData() {
        // The host activity must carry a hotelId extra in its launch intent; that value goes into
        // the request unchanged.
        String hotelId = getActivity().getIntent().getExtras().getString("hotelId");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("hotelId", hotelId);
        // The type value selects the image category that hotelImageType asks for.
        map.put("type", "lobby");
        RequestBuilder.execute(RequestBuilder.getNetService().hotelImageType(map), getClass().getSimpleName(), new QuShuiCallback<HotelImageBean>() {

                    @Override
                    public void onSuccess(HotelImageBean bean) {
                        super.onSuccess(bean);
                        // A new PotoAdapter replaces any earlier one on each success; before a
                        // response arrives the list stays empty.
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
        return "大堂电梯";
    }
}
