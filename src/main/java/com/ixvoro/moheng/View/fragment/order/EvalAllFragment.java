/*
 * Shows every evaluation of one hotel, five per page, as the "全部" tab. onCreateView inflates the
 * layout, and init attaches list to the adapter, fetches page 1 and registers load-more. Each
 * getData call requests the current pageNumber for the "hotelid" extra of the hosting activity's
 * intent and appends the reply.
 */
package com.ixvoro.moheng.View.fragment.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvoro.moheng.Adapter.RecycylerAdapterEval;
import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.HotelEvaluateBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class EvalAllFragment extends TabFragment {
    RecycylerAdapterEval adapter;
    /**
     * Next page to request, counting up from 1; there is no refresh listener, so it is never
     * reset.
     */
    int pageNumber = 1;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with adapter; pages are only appended to it.
     */
    private List<HotelEvaluateBean.ResultContentBean> list = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eval_all_layout, null);
        ButterKnife.bind(getActivity());
        // init starts the first request before the view is returned.
        init(view);
        return view;
    }

    private void init(final View view) {
        // Views come from this fragment's own inflated view, not from the activity.
        refreshLayout = view.findViewById(R.id.refreshLayouteva);
        recyclerView = view.findViewById(R.id.down_recycler_vieweva);
        adapter = new RecycylerAdapterEval(getContext(), list);//实例化RecycylerAdapter(布局)
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//布局的管理器
        recyclerView.setAdapter(adapter);//将适配器设置到RecyclerView中
        //刷新事件的实现
        getData();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }
    private void getData() {
        // Read from the activity's intent on every call; the intent must carry extras holding
        // "hotelid".
        String hotelid = getActivity().getIntent().getExtras().getString("hotelid");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("hotelId", hotelid);
        // This tab sends type "all"; EvalPFragment sends the same request with "image".
        map.put("type", "all");
        map.put("pageNumber", "" + pageNumber);
        map.put("pageSize", "5");
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().hotelEvaluate(map), getClass().getSimpleName(), new QuShuiCallback<HotelEvaluateBean>() {
            @Override
            public void onSuccess(HotelEvaluateBean result) {
                super.onSuccess(result);
                // Appends the page: after two pages of five, list holds up to 10 entries and
                // pageNumber is 3.
                list.addAll(result.getResultContent());
                adapter.notifyDataSetChanged();
                // pageNumber only advances on success, so a failed request retries the same page
                // on the next load-more.
                pageNumber++;
            }
            @Override
            public void onEmpty(HotelEvaluateBean result) {
                super.onEmpty(result);
                // An empty page marks the end of the list, so load-more stops offering more.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                // Stops the load-more indicator after success or failure.
                refreshLayout.finishLoadMore();
            }
        });
    }
    @Override
    public String getFragmentTitle() {
        return "全部";
    }
}
