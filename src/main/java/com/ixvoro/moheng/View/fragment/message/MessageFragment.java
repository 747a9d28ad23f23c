/*
 * Shows the member's messages in a vertical list. initView binds the RecyclerView and the
 * pull-to-refresh layout and attaches an adapter over a shared list. initData fetches the message
 * list with the stored token and sets the refresh handler. Every response appends to the same list
 * the adapter reads, so a refresh clears that list first. A failure shows the error view, and the
 * refresh animation ends on every outcome.
 */
package com.ixvoro.moheng.View.fragment.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvoro.moheng.Adapter.MessageRVAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.MessageListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;

public class MessageFragment extends NikoBaseFragment {
    RecyclerView rvMessage;
    private MessageRVAdapter messageRVAdapter;
    /**
     * Raw list shared with messageRVAdapter. It is created in initRV, so initData and the refresh
     * handler need initView to have run first.
     */
    private List list;
    private SmartRefreshLayout srl;

    @Override
    protected void initView() {
        setTitle("消息");
        rvMessage = getBaseActivity().findViewById(R.id.rv_message);
        srl = getBaseActivity().findViewById(R.id.srl_message);
        initRV();

    }

    @Override
    protected void initData() {
        getMessage();
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before the request because
                // onSuccess only appends; an error view left by an earlier failure is hidden as
                // well.
                list.clear();
                messageRVAdapter.notifyDataSetChanged();
                hideErroView();
                getMessage();
            }
        });
    }

    private void initRV() {

        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();

        messageRVAdapter = new MessageRVAdapter(R.layout.item_message, list);
        rvMessage.setAdapter(messageRVAdapter);
    }

    private void getMessage() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token",""));
        RequestBuilder.execute(RequestBuilder.getNetService().messageList(map), getClass().getSimpleName(), new QuShuiCallback<MessageListBean>() {

            @Override
            public void onSuccess(MessageListBean bean) {
                super.onSuccess(bean);
                // Appends rather than replaces, so calling getMessage again without clearing would
                // show every message twice.
                list.addAll(bean.resultContent);
                messageRVAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<MessageListBean> call, Throwable e) {
                super.onFailure(call, e);
                showErroView();
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                // finishRefresh runs after success and failure alike, so the spinner stops either
                // way.
                if (srl != null) {
                    srl.finishRefresh();
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_message;
    }

}
