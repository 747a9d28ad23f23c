/*
 * Provides a search screen that keeps past search terms as one comma-separated string in
 * preferences under "history" and shows each term as a clickable chip in a flow layout. initView
 * looks up the views on the host activity, rebuilds the chips from storage, then wires the
 * listeners. initData separately fetches recommended terms from the server into a second flow
 * layout. Tapping any chip only copies its text into the input; only the search button opens the
 * hotel list and appends to history.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.LogUtils;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.activity.hotel.HotelListActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.FindSearchBean;
import com.ixvoro.moheng.widge.FlowLayout;

import java.util.Arrays;
import java.util.TreeMap;

public class SearchFragment extends NikoBaseFragment {

    private FrameLayout frameLayout;
    private EditText etSearch;
    private TextView tvSearch;
    private FlowLayout flHis;
    private FlowLayout flRecommend;
    private ImageView ivDel;
    private LayoutInflater inflater;
    /**
     * Views are found on the host activity rather than on a fragment root view, so the activity
     * must already hold views with these ids when this runs. initHisView must run after flHis and
     * etSearch are assigned, because its chips use both.
     */
    @Override
    protected void initView() {
        inflater = LayoutInflater.from(getContext());
        setTitleVisibility(View.GONE);
        frameLayout = getBaseActivity().findViewById(R.id.fl_back_search);
        etSearch = getBaseActivity().findViewById(R.id.et_search);
        tvSearch = getBaseActivity().findViewById(R.id.tv_search);
        flHis = getBaseActivity().findViewById(R.id.fl_his_search);
        flRecommend = getBaseActivity().findViewById(R.id.fl_recommend_search);
        ivDel = getBaseActivity().findViewById(R.id.iv_del_search);
        LogUtils.e("ssssssssssss   "+SpUtil.getNameString("history",""));
        initHisView();
        initEvent();
    }
    /**
     * Splits the stored string on commas and adds one chip per piece, in stored order; for example
     * "a,b" gives chips a and b. A term that itself contains a comma is restored as several chips.
     * An empty or missing value returns early, so no blank chip is shown.
     */
    private void initHisView() {
        String history = SpUtil.getNameString("history", "");
        if (TextUtils.isEmpty(history)){
            return;
        }
        // trim only strips whitespace from the ends of the whole string, not around each entry.
        final String entries[] = history.trim().split(",");
        if (entries==null||entries.length==0){

        }else {
            View v;
            for (int i =0;i<entries.length;i++){
                v = inflater.inflate(R.layout.item_his,flHis,false);
                TextView tv = v.findViewById(R.id.tv_his_item_his);
                tv.setText(entries[i]);
                // The index is copied into a final local so the anonymous listener can capture it;
                // each chip refills the input with its own entry.
                final int finalI = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etSearch.setText(entries[finalI]);
                    }
                });
                flHis.addView(v);
            }
        }

    }

    private void initEvent() {
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Empty input does nothing. Otherwise the hotel list opens first, with the trimmed term,
        // the dates from DataUtils.getCurrentDate and getToDate each given a zero time-of-day
        // suffix, and the stored city. History is updated only after that.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etSearch.getText().toString())){
                    return;
                }else {
                    String current = DataUtils.getCurrentDate()+"00时00分00秒";
                    String to = DataUtils.getToDate()+"00时00分00秒";
                    startActivity(new Intent(getActivity(),HotelListActivity.class).putExtra("southname",etSearch.getText().toString().trim()).putExtra("start",current).putExtra("end",to).putExtra("city",SpUtil.getString("city","")));
                    String history = SpUtil.getNameString("history", "");
                    // A term already stored as a whole entry is not added again, and the input is
                    // not cleared.
                    if (Arrays.asList(history.split(",")).contains(etSearch.getText().toString().trim())){
                        return;
                    }
                    // A comma goes only between entries. For example, history "a,b" plus the
                    // search "c" becomes "a,b,c", while an empty history stores just "c". The
                    // untrimmed input is what gets stored.
                    if (TextUtils.isEmpty(history)){
                        SpUtil.putNameString("history",etSearch.getText().toString());
                    } else {
                        SpUtil.putNameString("history",history+","+etSearch.getText().toString());
                    }
                    // The new chip is added on screen directly instead of rebuilding from storage.
                    // Its text is read before the input is cleared in the last step, and its
                    // listener reads the chip's own text, so clearing the input does not affect
                    // it.
                    View hisView = inflater.inflate(R.layout.item_his,flHis,false);
                    final TextView tv = hisView.findViewById(R.id.tv_his_item_his);
                    tv.setText(etSearch.getText().toString());
                    hisView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            etSearch.setText(tv.getText().toString());
                        }
                    });
                    flHis.addView(hisView);
                    etSearch.setText("");

                }
            }
        });
        // Clears both the stored string and the chips, so a later initHisView finds nothing to
        // restore.
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SpUtil.putNameString("history","");
                flHis.removeAllViews();
            }
        });
    }

    @Override
    protected void initData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().findSearch(params), getClass().getSimpleName(), new QuShuiCallback<FindSearchBean>() {
            @Override
            public void onSuccess(FindSearchBean result) {
                super.onSuccess(result);
                View v;
                for (int i =0;i<result.resultContent.size();i++){
                    v = inflater.inflate(R.layout.item_his,flHis,false);
                    TextView tv = v.findViewById(R.id.tv_his_item_his);
                    tv.setText(result.resultContent.get(i));
                    final int finalI = i;
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            etSearch.setText(result.resultContent.get(finalI));
                        }
                    });
                    flRecommend.addView(v);
                }
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_search;
    }
}
