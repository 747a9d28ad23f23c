/*
 * Lists a member's energy records and shows their total. initView sets the title, reads an
 * optional memberId extra and attaches MyStateAdapter to a RecyclerView backed by the shared list
 * field. initData relies on that memberId and adapter. It requests findEnergyRecord for that
 * member, or for the stored member when the extra is absent. It then fills the header and appends
 * the records.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvoro.moheng.Adapter.MyStateAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.FindEnergyRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyStateFragment extends NikoBaseFragment {
    TextView tvTonesMystate;
    RecyclerView rvMystate;
    /**
     * This list is shared with the adapter, so changes to it appear once notifyDataSetChanged is
     * called.
     */
    List<FindEnergyRecordBean.ResultContentBean> list = new ArrayList<>();
    private BaseQuickAdapter baseQuickAdapter;
    private String memberId;

    @Override
    protected void initView() {
        setTitle("我的动态");
        // The extra is null when absent, which makes initData fall back to the stored member id.
        memberId=getActivity().getIntent().getStringExtra("memberId");
        tvTonesMystate = getBaseActivity().findViewById(R.id.tv_tones_mystate);
        rvMystate = getBaseActivity().findViewById(R.id.rv_mystate);
        rvMystate.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new MyStateAdapter(R.layout.item_mystate, list);
        rvMystate.setAdapter(baseQuickAdapter);
    }

    @Override
    protected void initData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", SpUtil.getString("token", ""));
        if (!TextUtils.isEmpty(memberId))
            params.put("memberId", memberId);
        else
            params.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0)));
        RequestBuilder.execute(RequestBuilder.getNetService().findEnergyRecord(params), getClass().getSimpleName(), new QuShuiCallback<FindEnergyRecordBean>() {
            @Override
            public void onSuccess(FindEnergyRecordBean model) {
                super.onSuccess(model);
                // A null or empty result leaves both the header and the list unchanged.
                if (model.resultContent == null || model.resultContent.size() == 0)
                    return;
                // The header shows energyTotal taken from the first record only.
                tvTonesMystate.setText(String.valueOf(model.resultContent.get(0).energyTotal));
                // Records are appended without clearing first, so each call adds to the rows
                // already shown.
                list.addAll(model.resultContent);
                baseQuickAdapter.notifyDataSetChanged();

            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_mystate;
    }
}
