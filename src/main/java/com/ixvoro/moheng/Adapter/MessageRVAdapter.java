/*
 * Binds each message to a row with its creation date formatted as yyyy-MM-dd, its title and its
 * content; rows register no click targets.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.requestbean.MessageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageRVAdapter extends BaseQuickAdapter<MessageListBean.ResultContentBean, BaseViewHolder> {
    public MessageRVAdapter(int layoutResId, @Nullable List<MessageListBean.ResultContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.ResultContentBean item) {
        // createDate is passed to DataUtils with an explicit pattern, so only the day is shown and
        // no time.
        helper.setText(R.id.tv_data_item_message, DataUtils.getDateToString(item.createDate,"yyyy-MM-dd"));
        helper.setText(R.id.tv_title_item_message,item.title);
        helper.setText(R.id.tv_content_item_message,item.content);


    }
}
