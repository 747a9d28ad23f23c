/*
 * Lists guests by name, each with a check image, and marks as checked only the row whose layout
 * position equals the stored position.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.requestbean.PeopleListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StayPeopleAdapter extends BaseQuickAdapter<PeopleListBean.ResultContentBean,BaseViewHolder> {

    // 记录点击的下标
    private int position=-1;

    public StayPeopleAdapter( int layoutResId, @Nullable List<PeopleListBean.ResultContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleListBean.ResultContentBean item) {
        helper.setText(R.id.tv_name_item_staypeople,item.name);
        helper.addOnClickListener(R.id.rl_stay_people);

        // 设置状态
        if (this.position == helper.getLayoutPosition()){
            helper.setBackgroundRes(R.id.iv_check_item_staypeople,R.mipmap.ic_rb_checked);
        } else {
            helper.setBackgroundRes(R.id.iv_check_item_staypeople,R.mipmap.ic_rb_normal);
        }
    }

    /**
     * Stores the choice and redraws every row, so the previously checked image resets and the new
     * one shows; passing -1 clears the selection.
     */
    public void setPosition(int position){
        this.position = position;
        notifyDataSetChanged();
    }
}
