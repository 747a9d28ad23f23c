/*
 * Lists the member's saved hotels ten at a time, with pull-to-refresh and load-more, and opens a
 * hotel's details when an item's child view is tapped. list is shared with collectAdapter and
 * grows only through getData's success callback. num is the next page to ask for and rises by one
 * after each page arrives. onResume and refresh both empty the list and restart from page 1, so
 * the list is rebuilt whenever the screen returns. initData does nothing.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvoro.moheng.Adapter.CollectAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.MyCollectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CollectFragment extends NikoBaseFragment {
    private CollectAdapter collectAdapter;
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private List<MyCollectBean.ResultContentBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("收藏");

        rv = getBaseActivity().findViewById(R.id.rv_collect_item_collect);
        refreshLayout = getBaseActivity().findViewById(R.id.srl_collect);
        // With this off, load-more is not offered while the loaded items do not fill the screen,
        // so a short list triggers no further requests.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        collectAdapter = new CollectAdapter(R.layout.itme_collect, list);
        rv.setAdapter(collectAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                collectAdapter.notifyDataSetChanged();
                // num is reset before getData so the request asks for page 1 again.
                num = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // num is not reset here because it already points past the last page received,
                // e.g. 3 after pages 1 and 2. After a failure it is unchanged, so the same page is
                // asked for again.
                getData();
            }
        });
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The hotel id goes as a string under "CollectId", together with type "5".
                // position indexes list, which matches the rows because the adapter shares that
                // list.
                startActivity(new Intent(getActivity(), HotelInfoActivity.class).putExtra("CollectId",String.valueOf(list.get(position).hotelId)).putExtra("type","5"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initView having created collectAdapter. Each return to this screen replaces
        // the list with a fresh page 1.
        list.clear();
        collectAdapter.notifyDataSetChanged();
        num = 1;
        getData();
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token",""));
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        map.put("pageNumber", String.valueOf(num));
        map.put("pageSize", String.valueOf(10));
        RequestBuilder.execute(RequestBuilder.getNetService().collectList(map), getClass().getSimpleName(), new QuShuiCallback<MyCollectBean>() {

            @Override
            public void onSuccess(MyCollectBean bean) {
                super.onSuccess(bean);
                list.addAll(bean.resultContent);
                collectAdapter.notifyDataSetChanged();
                num += 1;
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                // One callback serves both refresh and load-more, so both animations are ended on
                // every outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public int initLayout() {
        return R.layout.fragment_collect;
    }

}
