/*
 * Shows the member's orders whose status is "confirmed", ten per page, with the page counter num
 * shared between the request and its callback. onResume empties the list, sets num to 1 and
 * requests the first page. Pulling up to load more requests the next page. While a request is
 * pending, mIsRefreshing is true and the RecyclerView's touch listener swallows all touches.
 * Tapping an order row opens OrderDingdFragment in FrgActivity with the order's sn passed as
 * "snyi".
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixvoro.moheng.Adapter.SureYiAdapter;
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

public class SureYiFragment extends NikoBaseFragment {
    private RecyclerView rv;
    private SureYiAdapter sureYiAdapter;
    private boolean visible = false;
    private List<OrderListBean.ResultContentBean> list;
    /**
     * Set to true just before each page request and back to false when the reply arrives. The
     * touch listener returns this value, so touches are consumed only while a request is pending.
     */
    private boolean mIsRefreshing;
    private SmartRefreshLayout srlSureYi;

    private String sn = "";
    private boolean fir = true;

    @Override
    public int initLayout() {
        return R.layout.fragment_sure_yi;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        rv = getActivity().findViewById(R.id.rv_sure_yi);
        srlSureYi = getActivity().findViewById(R.id.srl_sure_yi);
        initRV();

        srlSureYi.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                getList();
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the rows cannot be scrolled or tapped
                // while the list is being rebuilt. This keeps taps from using positions in a list
                // that is still changing.
                return mIsRefreshing;
            }
        });
    }


    @Override
    protected void initData() {
        // getData has an empty body, so the first page comes only from onResume.
        getData();
    }


    private void getData() {
    }

    private void getList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
        map.put("status", "confirmed");
        map.put("pageSize", "10");
        // num is the next page to ask for. It is 1 after onResume and goes up by one for each page
        // that is appended.
        map.put("pageNumber", String.valueOf(num));
        map.put("token", SpUtil.getString("token", ""));
        // page keeps the number this request was made for. For example, if page 2 is pending when
        // onResume sets num to 1, and page 2's reply arrives first, then 2 != 1 and that reply is
        // ignored.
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
                        // Pages are appended in order, so the list holds every page loaded since
                        // the last onResume.
                        list.addAll(orderListBean.resultContent);
                        // Touch blocking ends here, or in onFinalResponse after a failure.
                        mIsRefreshing = false;
                        sureYiAdapter.notifyDataSetChanged();
                        num++;
                    }

                    @Override
                    public void onFinalResponse(boolean success) {
                        // This runs after success and after failure, so touches are unblocked and
                        // the load-more footer is stopped even when a request fails.
                        super.onFinalResponse(success);
                        mIsRefreshing = false;
                        srlSureYi.finishLoadMore();
                    }
                });
    }

    private void initRV() {
        // The list must exist before the adapter is built around it, because the callbacks change
        // this same instance.
        list = new ArrayList<>();
        rv.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        sureYiAdapter = new SureYiAdapter(R.layout.item_sure_yi, list);
        sureYiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_sure_yi://触发点击订单跳转
                        // This guard stops list.get from running on an empty list, which the list
                        // is briefly after onResume clears it.
                        if (list.size() == 0){
                            return;
                        }
                        sn = list.get(position).sn;
                        // "snyitype" set to "1" is sent along with the sn, so OrderDingdFragment
                        // can tell that it was opened from this list.
                        startActivity(new Intent(getActivity(), FrgActivity.class)
                                .putExtra("fragment", OrderDingdFragment.class)
                                .putExtra("snyi",sn)
                                .putExtra("snyitype","1"));
                        break;
                }
            }
        });
        rv.setAdapter(sureYiAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied and the view refreshed before the request, so old rows disappear at
        // once. Touches are blocked, num is reset to 1, and only then is the first page fetched.
        list.clear();
        sureYiAdapter.notifyDataSetChanged();
        mIsRefreshing = true;

        num =1;
        getList();
    }
}
