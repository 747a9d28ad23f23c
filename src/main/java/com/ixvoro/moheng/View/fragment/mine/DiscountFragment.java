/*
 * Pages through the member's discount coupons ten at a time and shows one coupon's details in a
 * dialog when an item's child view is tapped. initData loads the first page, load-more asks for
 * the next, and refresh restarts from page 1. Each success appends to list, which discountAdapter
 * shares. A tap calls getDetail with the coupon's id, and its response fills a
 * DiscountDetailDialog with the intro, price, name and descriptions.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvoro.moheng.Adapter.DiscountAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.DiscountBean;
import com.ixvoro.moheng.requestbean.FindDiscountCouponByIdBean;
import com.ixvoro.moheng.widge.DiscountDetailDialog;
import com.ixvoro.moheng.widge.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DiscountFragment extends NikoBaseFragment {
    private DiscountAdapter discountAdapter;
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private List<DiscountBean.ResultContentBean.ListBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        // Only type "pay" gives this screen its own title; any other value, or no extra at all,
        // hides the title bar.
        String type = getBaseActivity().getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && "pay".equals(type)) {
            setTitle("优惠券");
        } else {
            setTitleVisibility(View.GONE);
        }
        rv = getActivity().findViewById(R.id.rv_discount);
        smartRefreshLayout = getActivity().findViewById(R.id.srl_discount);
        initRV();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // num is advanced only when a page arrives, so a failed page is asked for again.
                // Refresh instead resets it to 1.
                getData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // num is reset and the list emptied before the request because onSuccess only
                // appends.
                num = 1;
                list.clear();
                discountAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        discountAdapter = new DiscountAdapter(R.layout.item_discount, list);
        discountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, which the adapter shares, so it yields the tapped
                // coupon's id.
                getDetail(list.get(position).id);
            }
        });
        rv.addItemDecoration(new SpacesItemDecoration(15));
        rv.setAdapter(discountAdapter);
    }

    private void getDetail(int id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token",SpUtil.getString("token",""));
        map.put("id", String.valueOf(id));
        // The request is tagged with the screen title from getFragmentTitle, while getData tags
        // its request "Business".
        RequestBuilder.execute(RequestBuilder.getNetService().findDiscountCouponById(map), getFragmentTitle(), new QuShuiCallback<FindDiscountCouponByIdBean>() {
            @Override
            public void onSuccess(FindDiscountCouponByIdBean bean) {
                super.onSuccess(bean);
                DiscountDetailDialog discountDetailDialog = new DiscountDetailDialog();
                // The dialog is set not to close on a touch outside it, and setCancel(false) is
                // applied before it is shown.
                discountDetailDialog.setCancelOnTouchOutside(false).setCancel(false);
                discountDetailDialog.setContent(bean.resultContent.intro);
                // The price is prefixed with "¥", so a discountPrice of 20 is shown as "¥20".
                discountDetailDialog.setPrice("¥" + bean.resultContent.discountPrice);
                discountDetailDialog.setName(bean.resultContent.name);
                discountDetailDialog.setDescriptions(bean.resultContent.descriptions);
                discountDetailDialog.show(getFragmentManager(), "DiscountDetailDialog");
            }
        });
    }

    @Override
    protected void initData() {
        // This is only the initial load; later pages come from load-more, and a full reload comes
        // from refresh.
        getData();
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token",""));
        map.put("pageNumber", String.valueOf(num));
        map.put("pageSize", "10");
        RequestBuilder.execute(RequestBuilder.getNetService().discountCouponFindList(map), "Business", new QuShuiCallback<DiscountBean>() {

            @Override
            public void onSuccess(DiscountBean discountBean) {
                super.onSuccess(discountBean);
                list.addAll(discountBean.resultContent.list);
                discountAdapter.notifyDataSetChanged();
                num++;
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                // One callback serves both load-more and refresh, so both animations are ended on
                // every outcome.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public String getFragmentTitle() {
        return "优惠券";
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_discount;
    }

}
