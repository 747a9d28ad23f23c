/*
 * Lists the member's saved stay people, fetched with peopleList and fetched again on every
 * onResume. The screen works in one of two modes, chosen by whether the launching intent carries a
 * "selectperson" extra. In manage mode the bottom button deletes the chosen entry through
 * peopleDelete and then reloads the list. In select mode the same button, relabelled "确认", returns
 * the chosen name and the caller's "position" extra with result code 2. Both modes share the pos
 * index, which an item tap sets and -1 clears, together with the list instance that the adapter
 * displays.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvoro.moheng.Adapter.StayPeopleAdapter;
import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.PeopleListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class StayPeopleFragment extends NikoBaseFragment {

    private RecyclerView rv;
    //删除按钮
    private Button btnDelete;
    //新增住宿人按钮
    private TextView tvAddStayPeople;
    private StayPeopleAdapter stayPeopleAdapter;
    private List<PeopleListBean.ResultContentBean> list;
    //当前点击的索引
    private int pos = -1;

    @Override
    public int initLayout() {
        return R.layout.fragment_staypeople;
    }

    @Override
    protected void initView() {
        //是否为选择常住人模式
        if (getActivity().getIntent().getExtras().get("selectperson") == null) {//普通常住人界面
            setTitle("常住人信息");
            rv = getActivity().findViewById(R.id.rv_staypeople);
            btnDelete = getActivity().findViewById(R.id.btn_delete_staypeople);
            tvAddStayPeople = getActivity().findViewById(R.id.tv_add_staypeople);
            initRV();

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pos == -1) {
                        return;
                    }
                    // The delete request is asynchronous. The adapter highlight is cleared at
                    // once, but pos keeps the index until the delete succeeds, so a second tap
                    // before the reply sends another delete for the same entry.
                    deletePeople();
                    stayPeopleAdapter.setPosition(-1);
                    stayPeopleAdapter.notifyDataSetChanged();
                }
            });
            tvAddStayPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No result is awaited here. A newly added person appears because onResume
                    // reloads the list when this screen comes back into view.
                    startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", AddStayPeopleFragment.class));
                }
            });
        } else {//选择常住人界面，选中结果返回给调用方
            rv = getActivity().findViewById(R.id.rv_staypeople);
            setTitle("常住人信息");
            tvAddStayPeople = getActivity().findViewById(R.id.tv_add_staypeople);
            initRV();

            btnDelete = getActivity().findViewById(R.id.btn_delete_staypeople);
            btnDelete.setText("确认");
            // getInt returns 0 when the caller passed no "position", so the caller always gets a
            // number back.
            final int position = getActivity().getIntent().getExtras().getInt("position");
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pos == -1) {
                        return;
                    }
                    // With a non-empty list, pos came from a tap on a row shown from that list, so
                    // it normally indexes a valid entry.
                    if (list.size() > 0) {
                        String nameson = list.get(pos).name; //里面有传递数据
                        Intent intent = new Intent();
                        intent.putExtra("nameson", nameson);
                        intent.putExtra("position", position) ;
                        // Result code 2 is the value the calling screen has to check for. The
                        // caller's own "position" is echoed back so it knows which slot the chosen
                        // name belongs to.
                        getActivity().setResult(2, intent);
                        getActivity().finish();
                    }else {
                        String nameson = "";
                        Intent intent = new Intent();
                        intent.putExtra("nameson", nameson);
                        getActivity().setResult(2, intent);
                        getActivity().finish();
                    }

                }
            });
            tvAddStayPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", AddStayPeopleFragment.class));
                }
            });
        }

    }

    //删除常住人
    private void deletePeople() {
        // Both guards make the method a no-op unless there is a list and an entry has been chosen.
        // This protects list.get(pos) from an index of -1 or an empty list.
        if (list == null || list.size() == 0){//list集合确定有值才能执行后面代码
            return;
        }
        if( pos == -1){
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        // When nothing is stored, memberId is sent as "0" and token as an empty string, and the
        // request is still made.
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
        map.put("token", SpUtil.getString("token", ""));
        // The id is turned into a string by concatenating it with an empty string.
        map.put("id", list.get(pos).id + "");
        RequestBuilder.execute(RequestBuilder.getNetService().peopleDelete(map), getClass().getSimpleName(),
                new QuShuiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        // The list is reloaded and pos is reset only after a successful delete. A
                        // failed delete leaves both the list and pos unchanged.
                        getData();
                        pos = -1;
                    }

                    @Override
                    public void onEmpty(BaseBean baseBean) {
                        super.onEmpty(baseBean);
                    }

                    @Override
                    public void onFinalResponse(boolean success) {
                        super.onFinalResponse(success);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume is what keeps the list current after returning from the add
        // screen or after another screen has changed the data.
        getData();
    }

    @Override
    protected void initData() {

    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().peopleList(map), getClass().getSimpleName(),
                new QuShuiCallback<PeopleListBean>() {
                    @Override
                    public void onSuccess(PeopleListBean peopleListBean) {
                        super.onSuccess(peopleListBean);
                        // The list is cleared before adding, so repeated loads replace the entries
                        // instead of duplicating them. A null response therefore leaves an empty
                        // list.
                        list.clear();
                        if (peopleListBean != null) {
                            list.addAll(peopleListBean.resultContent);
                        }
                        stayPeopleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEmpty(PeopleListBean peopleListBean) {
                        super.onEmpty(peopleListBean);
                    }

                    @Override
                    public void onFinalResponse(boolean success) {
                        super.onFinalResponse(success);
                    }
                });

    }

    /**
     * list is created here and the same instance is handed to the adapter. getData and
     * deletePeople change only its contents, so notifyDataSetChanged is enough to show their
     * changes.
     */
    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();
        stayPeopleAdapter = new StayPeopleAdapter(R.layout.item_stay_people, list);
        rv.setAdapter(stayPeopleAdapter);
        stayPeopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on an item child records the index both here and in the adapter, which
                // uses it to show the selection; the bottom button reads pos.
                pos = position;
                stayPeopleAdapter.setPosition(position);
            }
        });
        // This stops the adapter's load-more footer from triggering while the rows do not fill the
        // RecyclerView.
        stayPeopleAdapter.disableLoadMoreIfNotFullPage(rv);
    }
}
