/*
 * Shows a paged vertical list of hotels for the city code saved in preferences, and opens a
 * hotel's details when an item child is tapped. The first page comes from initData and each later
 * page from the refresh layout's load-more callback. Both go through getData, which appends
 * results to the adapter's list and advances the inherited page counter num. The list is never
 * cleared, so pages only accumulate.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoro.moheng.Adapter.WonderRvAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.HotelExcellentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WonderFragment extends BaseFragment {

    @BindView(R.id.recyclerView_wonder)
    RecyclerView recyclerViewWonder;
    @BindView(R.id.refreshLayout_wonder)
    SmartRefreshLayout refreshLayoutWonder;
    @BindView(R.id.tv_fail_wonder)
    TextView tvFailWonder;
    /**
     * The adapter is given this same list instance, so new rows appear by adding to it and calling
     * notifyDataSetChanged.
     */
    private List<HotelExcellentBean.ResultContentBean> list;
    private WonderRvAdapter wonderRvAdapter;
    @Override
    protected void initView() {
        initRV();
        refreshLayoutWonder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Must run before any getData, because the callback writes into list and wonderRvAdapter.
     * disableLoadMoreIfNotFullPage turns off the adapter's own load-more when the rows do not fill
     * the screen; paging here is driven by the refresh layout instead.
     */
    private void initRV() {
         list = new ArrayList<>();

        wonderRvAdapter  = new WonderRvAdapter(R.layout.item_wonder,list);
        recyclerViewWonder.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerViewWonder.setAdapter(wonderRvAdapter);
        wonderRvAdapter.disableLoadMoreIfNotFullPage(recyclerViewWonder);
        wonderRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into list, which matches the adapter's rows because
                // both share one list. The id is passed as a string together with the fixed type
                // "1".
                startActivity(new Intent(getActivity(), HotelInfoActivity.class).putExtra("Recomid",list.get(position).id+"").putExtra("type","1"));
            }
        });
    }

    /**
     * Requests pages of 10 at page num. num is incremented only on a non-null success, so a failed
     * request is retried with the same page number on the next load-more.
     */
    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("cityCode", SpUtil.getString("code", ""));
        params.put("pageSize", "10");
        params.put("pageNumber", String.valueOf(num));
        params.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().hotelExcellent(params), getClass().getSimpleName(), new QuShuiCallback<HotelExcellentBean>() {
            @Override
            public void onSuccess(HotelExcellentBean bean) {
                super.onSuccess(bean);
                if (bean!=null){
                    list.addAll(bean.resultContent);
                    wonderRvAdapter.notifyDataSetChanged();
                    num++;
                }

            }

            @Override
            public void onEmpty(HotelExcellentBean bean) {
                // An empty page marks the end, so the refresh layout stops offering load-more.
                super.onEmpty(bean);
                refreshLayoutWonder.finishLoadMoreWithNoMoreData();

            }

            @Override
            public void onFinalResponse(boolean success) {
                // Ends the load-more animation; the success flag is not used here.
                super.onFinalResponse(success);
                refreshLayoutWonder.finishLoadMore();
            }
        });
    }
    @Override
    public String getFragmentTitle() {
        return "精彩";
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_recommend_wonder;
    }
}
