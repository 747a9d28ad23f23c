/*
 * Shows the user's orders as five swipeable pages with a row of dot indicators. initView builds
 * the pager, marks the first dot, then jumps to the page index given by the intent extra "order",
 * and the page-change listener keeps the orange dot on the selected page.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.ixvoro.moheng.Adapter.MyOrderVPAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.NikoBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends NikoBaseFragment {


    private LinearLayout llPoint;
    private ViewPager vp;

    @Override
    protected void initView() {
        setTitle("我的订单");
        // Both views are looked up in the host activity, not in the fragment's own view.
        vp = getActivity().findViewById(R.id.vp_fragment_myorder);
        llPoint = getActivity().findViewById(R.id.ll_point_myorder);

        initVP();
        // selectPoint(0) covers an order of 0, since setCurrentItem to the page already shown
        // fires no onPageSelected.
        selectPoint(0);
        int order = getActivity().getIntent().getIntExtra("order",0);
        vp.setCurrentItem(order);
    }

    private void initVP() {
        // Page order fixes the meaning of the "order" extra: 0 opens SureZhongFragment and 4 opens
        // WaitPayFragment.
        List<NikoBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SureZhongFragment());
        fragmentList.add(new SureYiFragment());
        fragmentList.add(new WaitCommendFragment());
        fragmentList.add(new FinishedFragment());
        fragmentList.add(new WaitPayFragment());
        MyOrderVPAdapter vpAdapter = new MyOrderVPAdapter(getChildFragmentManager(), fragmentList);
        vp.setAdapter(vpAdapter);
        // A limit of 4 keeps all five pages alive, so switching pages does not recreate them.
        vp.setOffscreenPageLimit(4);
        vp.setPageMargin(40);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Colours every child of llPoint, orange only at position; a position past the child count
     * leaves all dots gray.
     */
    private void selectPoint(int position) {
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            if (position == i) {
                llPoint.getChildAt(i).setBackgroundResource(R.drawable.point_orange);
            } else {
                llPoint.getChildAt(i).setBackgroundResource(R.drawable.point_gray);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_myorder;
    }
}
