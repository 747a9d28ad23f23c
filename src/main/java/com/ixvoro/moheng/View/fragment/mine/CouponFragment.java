/*
 * Hosts two tabbed pages, a ServiceFragment and a DiscountFragment, in a ViewPager linked to a
 * TabLayout, and puts an icon on the title bar. setTitleOnclick opens ServiceRuleFragment inside
 * FrgActivity, passing that fragment class as the "fragment" extra.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ixvoro.moheng.Adapter.CouponAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.TabUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends NikoBaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setTitle("优惠券管理");
        setRightImg(R.mipmap.ic_power_des);

        tabLayout = getBaseActivity().findViewById(R.id.tablayout_coupon);
        viewPager = getBaseActivity().findViewById(R.id.vp_coupon);
        initVp();
    }

    private void initVp() {
        List<NikoBaseFragment> list = new ArrayList<>();
        list.add(new ServiceFragment());
        list.add(new DiscountFragment());
        // getChildFragmentManager makes the two pages children of this fragment rather than of the
        // activity.
        viewPager.setAdapter(new CouponAdapter(getChildFragmentManager(), list));
        // The tabs are built from the pager's adapter, which is already set at this point.
        tabLayout.setupWithViewPager(viewPager);
        TabUtil.setIndicator(tabLayout, 40, 40);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setTitleOnclick() {
        super.setTitleOnclick();
        startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", ServiceRuleFragment.class));

    }
    @Override
    public int initLayout() {
        return R.layout.fragment_coupon;
    }

}
