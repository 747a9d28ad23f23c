/*
 * Shows a static rules page whose back button closes the host activity.
 */
package com.ixvoro.moheng.View.fragment.power;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.BaseFragment;

public class PowerRuleFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.backpowerrule)
    RelativeLayout back;

    @Override
    protected void initView() {
        // Binding runs before the listener is set, because back is only assigned by binding.
        ButterKnife.bind(getActivity());
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.power_rule_layout;
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.backpowerrule){
            getActivity().finish();

        }

    }
}
