/*
 * Shows a paged list of discount coupons that can be used at one hotel, and lets the user pick one
 * or open its details. The hotel id comes from the host activity's intent. getData fetches one
 * page of 10 for the page counter num and appends it to list, which the adapter displays directly,
 * so each change to list is followed by notifyDataSetChanged. Pull-to-refresh resets num to 1 and
 * empties list, while load-more advances num; onFinalResponse stops both indicators. Tapping a
 * coupon row sends its id and name back through the activity result and closes the activity.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvoro.moheng.Adapter.HotelDiscountAdapter;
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

/**
 * 酒店优惠券fragment
 */
public class HotelDiscountFragment extends NikoBaseFragment {
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private HotelDiscountAdapter baseQuickAdapter;
    /**
     * This is the adapter's data set. It is changed in place and never replaced, so the adapter
     * keeps pointing at the same list.
     */
    private List<DiscountBean.ResultContentBean.ListBean> list = new ArrayList<>();
    private String hotelId;

    @Override
    protected void initView() {
        // Read from the intent extra "hotelId" and sent with every page request. getStringExtra
        // gives null if the extra is absent.
        hotelId = getBaseActivity().getIntent().getStringExtra("hotelId");
        setTitle("优惠券");
        rv = getActivity().findViewById(R.id.rv_discount);
        smartRefreshLayout = getActivity().findViewById(R.id.srl_discount);
        initRV();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the fetch, so with num at 2 the next request asks for
                // pageNumber 3. Its rows are appended after those already shown.
                num++;
                getData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Goes back to the first page. The list is cleared and the adapter notified before
                // the request, so old rows are not left on screen while it runs.
                num = 1;
                list.clear();
                baseQuickAdapter.notifyDataSetChanged();
                getData();
            }
        });

    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new HotelDiscountAdapter(R.layout.item_discount, list);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The details link opens a dialog for that coupon instead of selecting it.
                    case R.id.tv_detail_item_discount:
                        getDetail(list.get(position).id);
                        break;
                    case R.id.ll_item_discount:
                        Intent intent = new Intent();
                        intent.putExtra("serviceId", String.valueOf(list.get(position).id));
                        intent.putExtra("discountName", list.get(position).name);
                        // Result code 3 returns the coupon id as the string extra "serviceId" and
                        // its name as "discountName" to the activity that started this one for a
                        // result.
                        getActivity().setResult(3, intent);
                        getActivity().finish();
                        break;
                }

            }
        });
        rv.addItemDecoration(new SpacesItemDecoration(15));
        rv.setAdapter(baseQuickAdapter);
    }

    /**
     * Fetches a single coupon by id and shows its intro, price, name and descriptions in a
     * DiscountDetailDialog. The price is built by prefixing the yuan sign, so a discountPrice of
     * 20 shows as ¥20.
     */
    private void getDetail(int id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        map.put("id", String.valueOf(id));
        RequestBuilder.execute(RequestBuilder.getNetService().findDiscountCouponById(map), getFragmentTitle(), new QuShuiCallback<FindDiscountCouponByIdBean>() {
            @Override
            public void onSuccess(FindDiscountCouponByIdBean response) {
                super.onSuccess(response);
                DiscountDetailDialog dialog = new DiscountDetailDialog();
                dialog.setCancelOnTouchOutside(false).setCancel(false);
                dialog.setContent(response.resultContent.intro);
                dialog.setPrice("¥" + response.resultContent.discountPrice);
                dialog.setName(response.resultContent.name);
                dialog.setDescriptions(response.resultContent.descriptions);
                dialog.show(getFragmentManager(), "DiscountDetailDialog");
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Sends token, pageNumber num, pageSize 10 and hotelId, with keys kept in sorted order by the
     * TreeMap. On success the returned list is appended. onFinalResponse stops both refresh and
     * load-more indicators, because either gesture may have started the request; the null check
     * guards the layout reference.
     */
    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        map.put("pageNumber", String.valueOf(num));
        map.put("pageSize", "10");
        map.put("hotelId", hotelId);
        RequestBuilder.execute(RequestBuilder.getNetService().findUsable(map), "Business", new QuShuiCallback<DiscountBean>() {
            @Override
            public void onSuccess(DiscountBean response) {
                super.onSuccess(response);
                list.addAll(response.resultContent.list);
                baseQuickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                super.onFinalResponse(isSuccess);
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
