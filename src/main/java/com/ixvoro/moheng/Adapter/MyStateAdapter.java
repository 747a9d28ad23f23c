/*
 * Lists energy records, each with a time, an action label and a signed amount, grouped by calendar
 * day under date headers. The row is filled in an override of onBindViewHolder, not in convert,
 * which is left empty. It reads the item from the list kept at construction. A day header shows on
 * the first row and on each row whose day differs from the row above, so each day gets a single
 * header only if the list is ordered by date. Days are compared as yyyy-MM-dd strings made by
 * DataUtils.getDateToString.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.requestbean.FindEnergyRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class MyStateAdapter extends BaseQuickAdapter<FindEnergyRecordBean.ResultContentBean, BaseViewHolder> {
    /**
     * The reference passed to the constructor; bind reads items from it by position, so it must
     * hold the rows the base adapter counts.
     */
    private List<FindEnergyRecordBean.ResultContentBean> list;

    public MyStateAdapter(int layoutResId, @Nullable List<FindEnergyRecordBean.ResultContentBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FindEnergyRecordBean.ResultContentBean item) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base call runs first, then this method sets every view itself.
        super.onBindViewHolder(holder, position);
        final FindEnergyRecordBean.ResultContentBean resultContentBean = list.get(position);
        holder.setText(R.id.tv_time_item_mystate, DataUtils.getDateToString(resultContentBean.receive_date, "HH:mm"));
        // State 4 shows the other member's name and subtracts reduce_energy; any other state hides
        // the name and adds increase_energy. setGone(id, true) shows a view and false removes it
        // from the layout.
        if (resultContentBean.state == 4) {
            holder.setGone(R.id.tv_name_item_mystate, true);
            holder.setText(R.id.tv_name_item_mystate, resultContentBean.originMemberName);
            holder.setText(R.id.tv_do_item_mystate, "偷取能量石");
            holder.setText(R.id.tv_num_item_mystate, "-" + String.valueOf(resultContentBean.reduce_energy));
            holder.setImageResource(R.id.iv_item_mystate, R.mipmap.ic_mine_mystate);
        } else {
            holder.setGone(R.id.tv_name_item_mystate, false);
            holder.setText(R.id.tv_do_item_mystate, "收取能量石");
            holder.setText(R.id.tv_num_item_mystate, "+" + String.valueOf(resultContentBean.increase_energy));
            holder.setImageResource(R.id.iv_item_mystate, R.mipmap.ic_shouqu);
        }
        // The first row always gets the day header but not the spacer view. Its date reads 今天 when
        // its day equals the device's current day, and otherwise shows the yyyy-MM-dd date.
        if (position == 0) {
            holder.setGone(R.id.ll_item_mystate, true);
            holder.setGone(R.id.view_head_item_mystate, false);
            if(DataUtils.getDateToString(resultContentBean.receive_date,"yyyy-MM-dd").equals(DataUtils.getDateToString(System.currentTimeMillis(),"yyyy-MM-dd")))
            holder.setText(R.id.tv_date_item_mystate, "今天");
            else holder.setText(R.id.tv_date_item_mystate,DataUtils.getDateToString(resultContentBean.receive_date,"yyyy-MM-dd"));

        } else {
            // Later rows show the spacer. The header appears only when the day changes, e.g. a row
            // dated the same day as the row above keeps it hidden.
            holder.setGone(R.id.ll_item_mystate, false);
            holder.setGone(R.id.view_head_item_mystate, true);
            if (DataUtils.getDateToString(resultContentBean.receive_date, "yyyy-MM-dd").equals(DataUtils.getDateToString(list.get(position - 1).receive_date, "yyyy-MM-dd"))) {
                holder.setGone(R.id.ll_item_mystate, false);
            } else {
                holder.setGone(R.id.ll_item_mystate, true);
                holder.setText(R.id.tv_date_item_mystate, DataUtils.getDateToString(resultContentBean.receive_date, "yyyy-MM-dd"));
                try {
                    // IsYesterday parses the formatted string; on ParseException the trace is
                    // printed and the plain date stays.
                    if (DataUtils.IsYesterday(DataUtils.getDateToString(resultContentBean.receive_date,"yyyy-MM-dd"))) {
                        holder.setText(R.id.tv_date_item_mystate, "昨天");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
