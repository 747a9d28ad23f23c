/*
 * Shows a hotel's photos in four tabs. initView builds one fragment per photo type and puts them
 * into a pager through RecoundAdapter. It ties the tab strip to that pager so tabs and pages move
 * together. The back area finishes the activity.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvoro.moheng.Adapter.RecoundAdapter;
import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.Fragment.TabFragmentEval;
import com.ixvoro.moheng.Fragment.TabFragmentPower;
import com.ixvoro.moheng.Fragment.TabFragmentPrize;
import com.ixvoro.moheng.Fragment.TabFragmentWith;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel's photos by type, one tab each; the pages read the "hotelId" extra themselves.
 */
public class PotoActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_poto;
    }

    @Override
    public void initView() {
        // List order is tab order, and the first fragment is the page shown on opening.
        List<TabFragment> list = new ArrayList<>();
        list.add(new TabFragmentEval());
        list.add(new TabFragmentPower());
        list.add(new TabFragmentPrize());
        list.add(new TabFragmentWith());
        ViewPager vpPoto = findViewById(R.id.vp_poto);
        // The activity's fragment manager owns the pages, so they follow its lifecycle.
        vpPoto.setAdapter(new RecoundAdapter(getSupportFragmentManager(), list));
        ((TabLayout) findViewById(R.id.tl_poto)).setupWithViewPager(vpPoto);
        findViewById(R.id.ll_back_poto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
