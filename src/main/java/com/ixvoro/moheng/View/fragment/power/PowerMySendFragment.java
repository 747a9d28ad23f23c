/*
 * Lists energy transfer records for the signed-in member in a RecyclerView. The title set through
 * setTitle decides two things: whether the member is the origin or the direction of the records,
 * and whether gift or lose records are requested. Loading runs through getData, which does nothing
 * until the view exists and the tab is visible. The first load therefore comes from whichever of
 * initData, setUserVisibleHint or onResume first meets both conditions. Each successful response
 * replaces the whole list, and the refresh spinner is stopped when the request ends.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoro.moheng.Adapter.PowerMySendRvAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.EnergyRecordListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PowerMySendFragment extends BaseFragment {
    @BindView(R.id.rv_power_mysend)
    RecyclerView rvPowerMysend;
    @BindView(R.id.tv_user_power)
    TextView tvUserPower;
    /**
     * Raw list shared with the adapter; getData clears and refills this same instance, so it must
     * not be reassigned after initView.
     */
    private List list;
    private PowerMySendRvAdapter powerMySendRvAdapter;
    @BindView(R.id.srl_power_mysend)
    SmartRefreshLayout srlPowerMysend;
    /**
     * Defaults to the "sent" tab. Other tabs must call setTitle() with one of the exact strings tested
     * in getData; any other value sends only the token.
     */
    private String title = "我送出的";
    /**
     * Mirrors the latest visibility hint; getData refuses to load while it is false.
     */
    private boolean visible = false;
    /**
     * Stays true until a request is actually sent, and setUserVisibleHint only starts a load while
     * it is true.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        list = new ArrayList();
        rvPowerMysend.setLayoutManager(new LinearLayoutManager(getContext()));
        powerMySendRvAdapter = new PowerMySendRvAdapter(R.layout.item_power_mysend, list);
        // The adapter receives the title only here, so setTitle must run before initView for the
        // rows to match the request made in getData.
        powerMySendRvAdapter.setTitle(title);
        rvPowerMysend.setAdapter(powerMySendRvAdapter);


    }

    @Override
    protected void initData() {
        if (viewCreated) {
            getData();
        }
    }

    private void getData() {
        if (!visible || !viewCreated) return;
        TreeMap<String, String> map = new TreeMap<>();
        if (title.equals("我送出的")) {
            // The member id falls back to 0 when none is stored.
            map.put("origin", String.valueOf(SpUtil.getLong("memberId", 0L)));
            map.put("direction", "");
            map.put("energyType", "gift");
        }
        if (title.equals("我扫到的")) {
            map.put("origin", "");
            map.put("direction", String.valueOf(SpUtil.getLong("memberId", 0L)));
            map.put("energyType", "gift");
        }
        // For example, member 42 on this tab sends origin "", direction "42" and energyType
        // "lose", and relabels the user column.
        if (title.equals("我捡到的")) {
            map.put("origin", "");
            map.put("direction", String.valueOf(SpUtil.getLong("memberId", 0L)));
            map.put("energyType", "lose");
            tvUserPower.setText("遗失用户");
        }
        if (title.equals("我遗失的")) {
            map.put("origin", String.valueOf(SpUtil.getLong("memberId", 0L)));
            map.put("direction", "");
            map.put("energyType", "lose");
            tvUserPower.setText("领取用户");
        }

        // Entries are kept sorted by key in the TreeMap, whichever branch filled them.
        map.put("token", SpUtil.getString("token", ""));
        // The map is filled before this check, but with no stored token no request is sent and
        // isFirst stays true.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            return;
        }

        RequestBuilder.execute(RequestBuilder.getNetService().energyRecordList(map), getClass().getSimpleName(), new QuShuiCallback<EnergyRecordListBean>() {
            @Override
            public void onSuccess(EnergyRecordListBean bean) {
                super.onSuccess(bean);
                list.clear();
                // Replaces rather than appends, so each load shows one fresh set of records.
                list.addAll(bean.resultContent);
                powerMySendRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEmpty(EnergyRecordListBean bean) {
                super.onEmpty(bean);
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                // Receives a success flag and stops the refresh animation regardless of its value.
                srlPowerMysend.finishRefresh();
            }
        });
        isFirst=false;
    }

    @Override
    public String getFragmentTitle() {
        return title;
    }

    public Fragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible moment triggers a load; later visibility changes just record the
        // flag, leaving reloads to onResume.
        if (isVisibleToUser&&isFirst) {
            visible = true;
            getData();
        } else {
            visible = isVisibleToUser;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attempts a reload on every resume, but getData returns early unless the tab is currently
        // visible.
        getData();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_power_mysend;
    }
}
