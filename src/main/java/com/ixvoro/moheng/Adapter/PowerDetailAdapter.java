/*
 * Fills each energy-detail row in convert with the item's name, its createDate formatted as
 * yyyy-MM-dd HH:mm, and its signed energy amount.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.requestbean.PowerDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PowerDetailAdapter extends BaseQuickAdapter<PowerDetailBean.ResultContentBean, BaseViewHolder> {


    public PowerDetailAdapter(int layoutResId, @Nullable List<PowerDetailBean.ResultContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerDetailBean.ResultContentBean item) {
        helper.setText(R.id.tv_name_item_power,item.name);
        helper.setText(R.id.tv_data_item_power,DataUtils.getDateToString(item.createDate,"yyyy-MM-dd HH:mm"));
        // Zero and positive amounts get the theme colour and an explicit plus, e.g. 5 shows +5 and
        // 0 shows +0. Negatives carry their own minus from String.valueOf, e.g. -3 shows -3.
        if(item.energy>=0){
            helper.setTextColor(R.id.tv_energy_item_power_detail,mContext.getResources().getColor(R.color.themeColor));
            helper.setText(R.id.tv_energy_item_power_detail,String.valueOf("+"+item.energy));
        }else {
            helper.setText(R.id.tv_energy_item_power_detail,String.valueOf(item.energy));
        }
    }
}
