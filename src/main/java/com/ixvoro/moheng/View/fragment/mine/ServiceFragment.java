/*
 * Shows the member's service coupons in a list inside a refresh layout with load-more turned off.
 * initView finds the views and wires the adapter to an empty list; initData runs getData, which
 * requests couponList with the cached memberId and token and appends the coupons to that list.
 * getFragmentTitle supplies the tab title while the fragment's own title bar is hidden.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvoro.moheng.Adapter.ServiceRvAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.CouponListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ServiceFragment extends NikoBaseFragment {


    private RecyclerView rv;
    /**
     * Shared with ServiceRvAdapter; getData adds into it and then notifies, so it must stay the
     * same instance.
     */
    private List<CouponListBean.ResultContentBean> list;
    private ServiceRvAdapter serviceRvAdapter;
    private SmartRefreshLayout srlService;

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);

        rv = getActivity().findViewById(R.id.rv_service);

        srlService = getActivity().findViewById(R.id.srl_service);
        // Load-more is turned off because the coupon request carries no paging parameter and
        // returns the list in one reply.
        srlService.setEnableLoadMore(false);

        initRV();

    }

    @Override
    protected void initData() {
        getData();
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();
        serviceRvAdapter = new ServiceRvAdapter(getActivity(), list);
        rv.setAdapter(serviceRvAdapter);
    }

    private void getData() {
        TreeMap<String, String> stringTreeMap = new TreeMap<>();
        stringTreeMap.put("memberId", String.valueOf(SpUtil.getLong("memberId",0L)));
        stringTreeMap.put("token", SpUtil.getString("token",""));
        RequestBuilder.execute(RequestBuilder.getNetService().couponList(stringTreeMap), getClass().getSimpleName(), new QuShuiCallback<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean couponListBean) {
                super.onSuccess(couponListBean);
                // Coupons are appended to what is already shown; hideLoading runs only here, so an
                // empty or failed reply leaves the loading state to the base class callbacks.
                list.addAll(couponListBean.resultContent);
                serviceRvAdapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void onEmpty(CouponListBean couponListBean) {
                super.onEmpty(couponListBean);
            }

            @Override
            public void onFinalResponse(boolean hasData) {
                super.onFinalResponse(hasData);
            }
        });
    }

    @Override
    public String getFragmentTitle() {
        return "服务券";
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_service;
    }
}
