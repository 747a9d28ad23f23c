/*
 * Shows a hotel's evaluation summary: the score and total taken from the activity's intent, a grid
 * of tag counts from the server, and a tab pager holding EvalAllFragment and EvalPFragment.
 * initView builds the pager and fills the header from the extras. initData requests the tags for
 * "hotelid", and fill turns the reply into grid rows. Tapping the back row finishes the activity.
 */
package com.ixvoro.moheng.View.fragment.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.moheng.Adapter.RecoundAdapter;
import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.TagEvaluateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EvaluationFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.nu)
    TextView evenum;
    @BindView(R.id.evalBack)
    LinearLayout back;
    @BindView(R.id.everati)
    RatingBar everati;
    @BindView(R.id.alleve)
    TextView alleve;
    @BindView(R.id.tab_layout_eva)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_eva)
    ViewPager viewPager;
    /**
     * Parallel arrays built by fill: name[i] is a tag and num[i] is its quantity as text.
     */
    private String[] name;
    private String[] num;

    @Override
    protected void initView() {
        ButterKnife.bind(getActivity());
        List<TabFragment> tabFragmentList = new ArrayList<>();
        tabFragmentList.add(new EvalAllFragment());
        tabFragmentList.add(new EvalPFragment());
        // Uses the child fragment manager because the tabs live inside this fragment; list order
        // sets tab order, all first, then images.
        RecoundAdapter adapter = new RecoundAdapter(getChildFragmentManager(), tabFragmentList);
        viewPager.setAdapter(adapter);
        //tabLayout 与 viewPager相关联
        tabLayout.setupWithViewPager(viewPager);
        back.setOnClickListener(this);
        // The "scroe" extra must be present: an empty string gives a rating of 0, while for
        // example "4.5" is parsed to 4.5f for the stars.
        String score = getActivity().getIntent().getExtras().getString("scroe");
        String all = getActivity().getIntent().getExtras().getString("alleve");
        float rating = 0;
        if (score.equals("")){
            rating = 0;
        }else {
            rating = (float) Double.parseDouble(score);
        }
        everati.setRating(rating);
        // The raw score string is shown as the number, so an empty score shows no text.
        evenum.setText(score);
        // all must contain 评, or substring(0, -1) throws; for example "128评价" becomes "共128条".
        alleve.setText("共"+ all.substring(0,all.indexOf("评")) +"条");
    }

    @Override
    protected void initData() {
        String hotelid = getActivity().getIntent().getExtras().getString("hotelid");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("hotelId", hotelid);
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().hotelTagEvaluate(map), getClass().getSimpleName(), new QuShuiCallback<TagEvaluateBean>() {
            @Override
            public void onSuccess(TagEvaluateBean result) {
                super.onSuccess(result);
                // A reply after the view is gone (the screen closed) has nothing to fill.
                if (gridView == null)
                    return;
                fill(result.getResultContent());
            }
            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
            }
        });
    }


    private void fill(List<TagEvaluateBean.ResultContentBean> resultContent) {
        // Both arrays are sized from the reply, so an empty reply gives an empty grid.
        name = new String[resultContent.size()];
        num = new String[resultContent.size()];
        for (int i = 0; i < resultContent.size(); i++) {
            name[i] = resultContent.get(i).getTag();
            num[i] = resultContent.get(i).getQuantity() + "";
        }

        int length = name.length;
        ArrayList<Map<String, String>> listItems = new ArrayList<Map<String, String>>();
        // Each tag becomes one map whose ItemText and Itemnum keys SimpleAdapter binds, by
        // position in the two arrays below, to R.id.name and R.id.num in evalu_item_layout.
        for (int i = 0; i < length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ItemText", name[i]);
            map.put("Itemnum", num[i]);
            listItems.add(map);
        }
        //新建listItemAdapter
        SimpleAdapter listItemAdapter = new SimpleAdapter(getContext(), listItems,
                R.layout.evalu_item_layout,
                new String[]{"ItemText", "Itemnum"},
                new int[]{R.id.name, R.id.num}
        );
        gridView.setAdapter(listItemAdapter);
    }



    @Override
    public void onClick(View view) {
        // Only the back row is registered with this listener, so any other id does nothing.
        if (view.getId() == R.id.evalBack) {
            getActivity().finish();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.evaluation_layout;
    }
}
