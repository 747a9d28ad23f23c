/*
 * Static page that shows the service coupon rules from its layout, with only the title set in
 * initView.
 */
package com.ixvoro.moheng.View.fragment.mine;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.NikoBaseFragment;

public class ServiceRuleFragment extends NikoBaseFragment {


    @Override
    protected void initView() {
        setTitle("服务券规则");
    }

    @Override
    protected void initData() {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_service_rule;
    }
}
