/*
 * Loads the member's orders with status "evaluate" ten at a time into one list shown by
 * WaitCommendAdapter, using num as the next page number. onResume clears the list, blocks touches,
 * resets num to 1 and requests the first page. Pulling up fetches the following page. Taps on an
 * item are handled in two ways: the comment button opens WxDemoActivity, and the row itself opens
 * OrderDingdFragment in FrgActivity. Both pass the order's sn as "sneve" with "snevetype" set to
 * "1". mIsRefreshing is shared by the request path and the touch listener, so touches are ignored
 * while a page is pending.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixvoro.moheng.Adapter.WaitCommendAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.activity.recommend.WxDemoActivity;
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

public class WaitCommendFragment extends NikoBaseFragment {
    private RecyclerView rv;
    private WaitCommendAdapter waitCommendAdapter;
    private boolean visible = false;
    private List<OrderListBean.ResultContentBean> list;
    /**
     * This is true while a page request is pending, and the RecyclerView's touch listener returns
     * it to swallow touches during that time.
     */
    private boolean mIsRefreshing;
    private SmartRefreshLayout srlWaitCommend;

    String sn = "";
    private boolean fir = true;

    @Override
    public int initLayout() {
        return R.layout.fragment_wait_commend;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        rv = getActivity().findViewById(R.id.rv_wait_commend);
        srlWaitCommend = getActivity().findViewById(R.id.srl_wait_commend);
        initRV();

        srlWaitCommend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                getList();
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A true result consumes the touch, so buttons inside the rows cannot be tapped
                // while the list is being replaced or extended.
                return mIsRefreshing;
            }
        });
    }

    private void getData() {
        // This just forwards to getList, which requests whatever page num holds at that moment.
        getList();
    }

    private void getList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
        map.put("status", "evaluate");
        map.put("pageSize", "10");
        // num starts at 1 after onResume and goes up by one only for each appended page. For
        // example, once two pages have loaded, the next pull-up asks for page 3.
        map.put("pageNumber", String.valueOf(num));
        map.put("token", SpUtil.getString("token", ""));
        // page stores the page number this reply belongs to. If onResume has reset num to 1 while
        // page 3 was pending, a page-3 reply that arrives first fails the check below and is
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
                        // Appending keeps every page loaded since the last onResume, in the order
                        // the pages were received.
                        list.addAll(orderListBean.resultContent);
                        // Touch blocking ends here, or in onFinalResponse after a failure.
                        mIsRefreshing = false;
                        waitCommendAdapter.notifyDataSetChanged();
                        // num goes up only after a page is accepted, so a failed or skipped reply
                        // does not move the counter forward.
                        num++;
                    }

                    @Override
                    public void onFinalResponse(boolean success) {
                        super.onFinalResponse(success);
                        // This runs after both success and failure, so the touch block always ends
                        // and the load-more footer always stops.
                        mIsRefreshing = false;
                        srlWaitCommend.finishLoadMore();
                    }
                });
    }

    private void initRV() {
        // This single list instance is shared with the adapter. The callbacks and onResume change
        // only its contents, and notifyDataSetChanged then redraws it.
        list = new ArrayList<>();
        rv.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        waitCommendAdapter = new WaitCommendAdapter(R.layout.item_wait_commend, list);
        waitCommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This check runs before either click target is handled, so an empty list is never
                // indexed. The sn is read once here so both cases use the same order.
                if (list.size() == 0){
                    return;
                }
                sn = list.get(position).sn;
                switch (view.getId()) {
                    case R.id.btn_go_pay_item_wait_commend://点评
                        // The comment button goes straight to WxDemoActivity with the order's sn
                        // and type, without going through FrgActivity.
                        startActivity(new Intent(getActivity(), WxDemoActivity.class).putExtra("sneve",sn).putExtra("snevetype","1"));
                        break;
                    case R.id.ll_item_wait_commend:
                        startActivity(new Intent(getActivity(), FrgActivity.class)
                                .putExtra("fragment", OrderDingdFragment.class)
                                .putExtra("sneve", sn)
                                .putExtra("snevetype", "1"));
                        break;
                }
            }
        });
        rv.setAdapter(waitCommendAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Touches are blocked first, then the list is emptied and redrawn. num is set back to 1 so
        // the reload starts again from the first page.
        mIsRefreshing = true;
        list.clear();
        waitCommendAdapter.notifyDataSetChanged();
        num = 1;
        getList();
    }
}
