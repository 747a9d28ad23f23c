/*
 * Lists the member's energy deposit records. initView creates the list and the adapter, and
 * initData requests energyDepositList with the cached memberId and token and appends the results
 * to that list, so initView must have run before a response arrives.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvoro.moheng.Adapter.PowerDetailAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.PowerDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PowerDetailMineFragment extends NikoBaseFragment {

    private RecyclerView recyclerView;

    /**
     * Raw List shared with the adapter; onSuccess adds to it in place and then notifies, so the
     * adapter must keep this same instance.
     */
    private List list;
    private PowerDetailAdapter powerDetailAdapter;

    @Override
    protected void initView() {
        setTitle("能量明细");

        initRV();

    }


    @Override
    protected void initData() {
        TreeMap<String ,String> map = new TreeMap<>();
        // memberId falls back to 0 when none is cached and is sent as its decimal string.
        map.put("memberId",String.valueOf(SpUtil.getLong("memberId",0L)));
        map.put("token",SpUtil.getString("token",""));

        RequestBuilder.execute(RequestBuilder.getNetService().energyDepositList(map), getClass().getSimpleName(), new QuShuiCallback<PowerDetailBean>() {
            @Override
            public void onSuccess(PowerDetailBean powerDetailBean) {
                super.onSuccess(powerDetailBean);

                // Results are appended, not replaced, so each call of initData adds another copy
                // of the records.
                list.addAll(powerDetailBean.resultContent);
                powerDetailAdapter.notifyDataSetChanged();

            }

            @Override
            public void onEmpty(PowerDetailBean powerDetailBean) {
                super.onEmpty(powerDetailBean);
            }

            @Override
            public void onFinalResponse(boolean hasData) {
                super.onFinalResponse(hasData);

            }
        });
    }

    private void initRV() {
        recyclerView = getActivity().findViewById(R.id.rv_power_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        list = new ArrayList();
        powerDetailAdapter = new PowerDetailAdapter(R.layout.item_power_detail,list);
        recyclerView.setAdapter(powerDetailAdapter);
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_power_detail;
    }
}
