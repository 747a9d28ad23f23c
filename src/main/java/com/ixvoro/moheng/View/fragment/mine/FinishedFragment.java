/*
 * Lists the member's orders with status "success", ten per page, loads further pages on load-more
 * and opens an order's details when its row is tapped. onResume empties list, sets num to 1 and
 * loads page 1 again, so the list is rebuilt each time the screen comes back. mIsRefreshing is set
 * while a request is pending and makes the RecyclerView swallow touches; getList's callbacks clear
 * it. Each request remembers its page number so that a response overtaken by onResume's restart is
 * dropped.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixvoro.moheng.Adapter.FinishedAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.fragment.order.OrderDingdFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.OrderListBean;
import com.ixvoro.moheng.widge.RecyclerViewNoBugLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FinishedFragment extends NikoBaseFragment {
    private RecyclerView rv;
    private List<OrderListBean.ResultContentBean> list;
    private FinishedAdapter finishedAdapter;
    private SmartRefreshLayout srlFinished;
    /**
     * True from the start of a load until its response is handled; while it is true, the touch
     * listener on rv consumes every touch.
     */
    private boolean mIsRefreshing;
    private boolean visible = false;
    String sn = "";

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        rv = getActivity().findViewById(R.id.rv_finished);
        srlFinished = getActivity().findViewById(R.id.srl_finished);
        initRV();
        srlFinished.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                getList();
            }
        });

        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so scrolling and taps on items are blocked
                // during a load.
                return mIsRefreshing;
            }
        });
    }

    private void getData() {
        getList();
    }

    private void getList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        map.put("status", "success");
        map.put("pageSize", "10");
        map.put("pageNumber", String.valueOf(num));
        map.put("token", SpUtil.getString("token",""));
        // Captured before the call so onSuccess can compare it with num. If page 3 is in flight
        // when onResume sets num back to 1, its response carries page 3 against num 1 and is
        // ignored.
        final int page = num;
        RequestBuilder.execute(RequestBuilder.getNetService().orderList(map), getClass().getSimpleName(), new QuShuiCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean bean) {
                super.onSuccess(bean);
                // An empty page, or one asked for before onResume started the list again, leaves
                // list and num unchanged.
                if (bean.resultContent == null || bean.resultContent.size() == 0 || page != num) {
                    return;
                }
                list.addAll(bean.resultContent);
                // Touches are unblocked once the new items are in the list, and by
                // onFinalResponse after an empty page or a failure.
                mIsRefreshing = false;
                finishedAdapter.notifyDataSetChanged();
                num = num + 1;
            }

            @Override
            public void onEmpty(OrderListBean orderListBean) {
                super.onEmpty(orderListBean);
                // Marks that there is no more data, so load-more is no longer offered.
                srlFinished.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                mIsRefreshing = false;
                // finishLoadMore stops the load-more animation whatever the result.
                srlFinished.finishLoadMore();
            }
        });
    }

    private void initRV() {
        list = new ArrayList<>();
        rv.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        finishedAdapter = new FinishedAdapter(R.layout.item_finished, list);
        finishedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sn = list.get(position).sn;
                // Only taps on the row view ll_item_finished open details: the order's sn is
                // passed as "snwait" with "sntype" "1" to OrderDingdFragment inside FrgActivity.
                if (view.getId() == R.id.ll_item_finished) {
                    if (list.size() == 0) {
                        return;
                    }
                    sn = list.get(position).sn;
                    //跳转订单详情
                    startActivity(new Intent(getActivity(), FrgActivity.class)
                            .putExtra("fragment", OrderDingdFragment.class)
                            .putExtra("snwait",sn).putExtra("sntype", "1"));

                }
            }
        });
        rv.setAdapter(finishedAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Touches are blocked until page 1's response is handled. The old list is cleared and
        // shown empty first, so stale orders cannot be tapped.
        mIsRefreshing = true;
        list.clear();
        finishedAdapter.notifyDataSetChanged();
        num = 1;
        getList();
    }

    @Override
    protected void initData() {
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_finished;
    }
}
