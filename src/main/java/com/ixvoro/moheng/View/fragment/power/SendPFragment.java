/*
 * Shows a fixed layout and sets its title during view setup; it requests no data, and initData
 * does nothing.
 */
package com.ixvoro.moheng.View.fragment.power;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.NikoBaseFragment;

public class SendPFragment extends NikoBaseFragment {


    @Override
    protected void initView() {
        setTitle("赠送礼物");
    }

    @Override
    protected void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.send_p_fragment_layout;
    }
}
