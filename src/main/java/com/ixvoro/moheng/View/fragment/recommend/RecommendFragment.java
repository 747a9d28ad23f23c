/*
 * Fills the recommend page's ViewPager with a fresh RecommendFoundFragment and WonderFragment.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ixvoro.moheng.Adapter.RecommendAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.requestbean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Container page whose ViewPager holds two pages, RecommendFoundFragment and WonderFragment.
 */
public class RecommendFragment extends BaseFragment {
    @BindView(R.id.vp_fragment_recommend)
    ViewPager vpFragmentRecommend;
    private List<AdBean.ResultContentBean> ads = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        initVP();
    }

    @Override
    protected void initData() {
        initBanner();
    }

    private void initVP() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(new RecommendFoundFragment());
        list.add(new WonderFragment());
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity. List index is page position, so page 0 is RecommendFoundFragment and page 1 is
        // WonderFragment.
        vpFragmentRecommend.setAdapter(new RecommendAdapter(getChildFragmentManager(), list));
    }

    private void initBanner() {
    }
}
