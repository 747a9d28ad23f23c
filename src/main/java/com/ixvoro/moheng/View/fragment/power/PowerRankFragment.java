/*
 * Shows the energy ranking as a paged list, with the signed-in member's own rank, name, energy and
 * avatar in a header. initView looks up the views and requests the member's rank once. initData
 * attaches the adapter and loads the first page, and each load-more gesture fetches the next.
 * Pages of ten are appended to the shared list, pageNumber advances only after a page arrives, and
 * an empty page ends loading for good.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.moheng.Adapter.PowerRankAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.EnergyRankBean;
import com.ixvoro.moheng.requestbean.MyRankBean;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PowerRankFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    PowerRankAdapter adapter;
    /**
     * Next page to request, starting at 1; it is advanced only in onSuccess, so a failed page is
     * requested again on the next load-more.
     */
    int pageNumber = 1;
    private List<EnergyRankBean.ResultContentBean> list = new ArrayList<>();
    private RelativeLayout back;
    TextView mienick, myrank, myereny;
    CircleImageView myImag;


    @Override
    protected void initView() {
        // Views are looked up in the host activity's view hierarchy, not in a view the fragment
        // inflated itself.
        recyclerView = getActivity().findViewById(R.id.powerrecycle);
        refreshLayout = getActivity().findViewById(R.id.refreshpowerrank);
        back = getActivity().findViewById(R.id.backpowerrank);
        mienick = getActivity().findViewById(R.id.mienick);
        myrank = getActivity().findViewById(R.id.myrank);
        myereny = getActivity().findViewById(R.id.myereny);
        myImag = getActivity().findViewById(R.id.myImag);
        getMine();
        back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before getData runs, because its success callback notifies it.
        adapter = new PowerRankAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        getData();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    private void getMine() {

        TreeMap<String, String> map = new TreeMap<>();
        // The member id falls back to 0 when none is stored.
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().myRanking(map), getClass().getSimpleName(), new QuShuiCallback<MyRankBean>() {
            @Override
            public void onSuccess(MyRankBean result) {
                super.onSuccess(result);
                String energy = result.getResultContent().getEnergy() + "";
                // Cuts the energy text at its first '.', so for example 1520.75 becomes "1520";
                // the text must contain a '.' for this substring call to succeed.
                String substring = energy.substring(0, energy.indexOf("."));
                mienick.setText(result.getResultContent().getName());
                myrank.setText(result.getResultContent().getRanking() + "");
                myereny.setText(substring);
                Glide.with(getContext()).load(result.getResultContent().getHeadImg()).fitCenter().into(myImag);


            }

            @Override
            public void onEmpty(MyRankBean result) {
                super.onEmpty(result);
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);

            }
        });
    }

    private void getData() {

        TreeMap map = new TreeMap<>();
        map.put("pageNumber", pageNumber + "");
        // The page size is fixed at 10 and sent as text along with the current page number.
        map.put("pageSize", "10");
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().energyRanking(map), getClass().getSimpleName(), new QuShuiCallback<EnergyRankBean>() {
            @Override
            public void onSuccess(EnergyRankBean result) {
                super.onSuccess(result);
                // Appends, so pages accumulate in the order they arrive.
                list.addAll(result.getResultContent());

                adapter.notifyDataSetChanged();
                pageNumber++;
            }

            @Override
            public void onEmpty(EnergyRankBean result) {
                super.onEmpty(result);
                // An empty page disables further load-more on this layout.
                refreshLayout.finishLoadMoreWithNoMoreData();

            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                // Stops the load-more indicator whatever the outcome.
                refreshLayout.finishLoadMore();

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backpowerrank) {
            getActivity().finish();
        }

    }

    @Override
    public int initLayout() {
        return R.layout.power_rank_layout;
    }
}
