/*
 * Binds finished orders to list rows. Each row shows the hotel name, a check-in to check-out date
 * range formatted through DataUtils, and one tag line built from the order's flags and ending with
 * the nights and room count. The row container is a child-click target for the host.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.requestbean.OrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FinishedAdapter extends BaseQuickAdapter<OrderListBean.ResultContentBean, BaseViewHolder> {
    public FinishedAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultContentBean item) {
        // A fresh buffer per call keeps tags from piling up across recycled rows.
        StringBuffer sb = new StringBuffer();

        helper.setText(R.id.tv_hotel_item_finished,item.hotelName);
        helper.setText(R.id.tv_data_item_finished,"入住日期 "+DataUtils.getDateToString(item.liveDate,"yyyy-MM-dd")+"至"+DataUtils.getDateToString(item.leaveDate,"yyyy-MM-dd"));

        //类别
        if (!TextUtils.isEmpty(item.category)){
            if ("energy".equals(item.category)){
                sb.append("能量房 |");
            }
        }
        //优惠
        if (item.isDiscount){
            sb.append(" 优惠 ");

        }
        //其他
        if (item.twoBreakfast){
            sb.append(" | 双早");

        }
        if (item.window){
            sb.append(" | 有窗");

        }
        // Given category "energy", isDiscount and window true, no breakfast, 2 days and 1 room,
        // the text is "能量房 | 优惠  | 有窗共2晚1间"; with no flags set it is just "共2晚1间".
        helper.setText(R.id.tv_tag_item_finished,sb.append("共").append(item.days).append("晚").append(item.roomNumber).append("间").toString());
        helper.addOnClickListener(R.id.ll_item_finished);
    }
}
