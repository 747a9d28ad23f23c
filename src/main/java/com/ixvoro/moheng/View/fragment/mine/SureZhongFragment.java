/*
 * Pages through the member's orders with status "paidConfirmed", ten at a time, and keeps every
 * loaded page in one list shown by SureZhongAdapter. Each onResume empties the list, blocks
 * touches, sets num back to 1 and loads page 1. Pulling up at the bottom loads the page number
 * held in num. The success callback appends the page and advances num, and the final callback
 * always unblocks touches and stops the load-more footer. Tapping an order row opens
 * OrderDingdFragment with the order's sn passed as "snzhong".
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixvoro.moheng.Adapter.SureZhongAdapter;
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

public class SureZhongFragment extends NikoBaseFragment {
    private RecyclerView rv;
    private SureZhongAdapter sureZhongAdapter;
    private boolean visible = false;
    private List<OrderListBean.ResultContentBean> list;
    /**
     * This is true from the start of each page request until its callback, and the touch listener
     * returns it to decide whether a touch is consumed.
     */
    private boolean mIsRefreshing;
    private SmartRefreshLayout srlSureZhong;

    private String sn = "";
    private boolean fir = true;

    @Override
    public int initLayout() {
        return R.layout.fragment_sure_zhong;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        rv = getActivity().findViewById(R.id.rv_sure_zhong);
        srlSureZhong = getActivity().findViewById(R.id.srl_sure_zhong);
        initRV();

        srlSureZhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                getList();
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While this returns true the RecyclerView gets no touch events. The user cannot
                // tap a row whose position belongs to a list that is being cleared or extended.
                return mIsRefreshing;
            }
        });
    }

    private void getData() {
        // This only forwards to getList, so it uses whatever page num currently holds.
        getList();


    }

    private void getList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
        map.put("status", "paidConfirmed");
        map.put("pageSize", "10");
        // The page sent is num. For example, after pages 1 and 2 have been appended num is 3, so
        // the next pull-up requests page 3.
        map.put("pageNumber", String.valueOf(num));
        map.put("token", SpUtil.getString("token", ""));
        // page records num at request time, so the callback can spot a reply that was sent before
        // onResume reset num to 1. Such a reply fails the page != num check and is skipped.
        final int page = num;
        RequestBuilder.execute(RequestBuilder.getNetService().orderList(map), getClass().getSimpleName(),
                new QuShuiCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean orderListBean) {
                        super.onSuccess(orderListBean);
                        // A page asked for before onResume started the list again is dropped.
                        if (page != num) {
                            return;
                        }
                        // Each accepted page is added to the end of the list, so the rows stay in
                        // page order.
                        list.addAll(orderListBean.resultContent);
                        // Touch blocking ends here, or in onFinalResponse after a failure.
                        mIsRefreshing = false;
                        sureZhongAdapter.notifyDataSetChanged();
                        // num advances only after an accepted page, so a failed request asks for
                        // the same page again on the next pull-up.
                        num++;
                    }

                    @Override
                    public void onFinalResponse(boolean success) {
                        super.onFinalResponse(success);
                        // This runs whether the request succeeded or not. It unblocks touches
                        // after a failure, and finishLoadMore ends the pull-up indicator.
                        mIsRefreshing = false;
                        srlSureZhong.finishLoadMore();
                    }
                });
    }

    private void initRV() {
        // The adapter shows this same list instance, so the changes made in the callbacks and in
        // onResume appear after notifyDataSetChanged.
        list = new ArrayList<>();
        rv.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        sureZhongAdapter = new SureZhongAdapter(R.layout.item_sure_zhong, list);
        sureZhongAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_sure_zhong:
                        // This protects list.get while the list is empty after onResume and before
                        // a page arrives.
                        if (list.size() == 0){
                            return;
                        }
                        sn = list.get(position).sn;
                        // "snzhongtype" set to "1" goes with "snzhong", so OrderDingdFragment can
                        // tell which list opened it.
                        startActivity(new Intent(getActivity(), FrgActivity.class)
                                .putExtra("fragment", OrderDingdFragment.class)
                                .putExtra("snzhong",sn)
                                .putExtra("snzhongtype","1"));

                        break;
                }
            }
        });
        rv.setAdapter(sureZhongAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Touches are blocked before the list is cleared and refilled, and num is reset to 1 so
        // the reload starts again from the first page.
        mIsRefreshing = true;
        list.clear();
        sureZhongAdapter.notifyDataSetChanged();
        num = 1;
        getList();
    }
}
