/*
 * Shows orders with the hotel name, the stay dates and a tag line built from the order's flags;
 * each row's container reports taps as a child click.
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

public class SureYiAdapter extends BaseQuickAdapter<OrderListBean.ResultContentBean,BaseViewHolder> {
    public SureYiAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultContentBean item) {
        StringBuffer sb = new StringBuffer();
        helper.setText(R.id.tv_hotel_item_sure_yi,item.hotelName);
        // Both dates are formatted by DataUtils as yyyy-MM-dd and joined by 至 (to), after the
        // prefix 入住日期 (check-in date).
        helper.setText(R.id.tv_data_item_sure_yi,"入住日期 "+ DataUtils.getDateToString(item.liveDate,"yyyy-MM-dd")
         + "至" + DataUtils.getDateToString(item.leaveDate,"yyyy-MM-dd"));
        // Each flag appends its own fixed piece. For an energy room with discount, two breakfasts,
        // a window, 2 days and 1 room, the result is "能量房 | 优惠  | 双早 | 有窗共2晚1间".
        if (!TextUtils.isEmpty(item.category) && "energy".equals(item.category))
            sb.append("能量房 |");
        if (item.isDiscount){
            sb.append(" 优惠 ");
        }
        if (item.twoBreakfast){
            sb.append(" | 双早");
        }
        if (item.window){
            sb.append(" | 有窗");
        }
        // The night and room counts are always appended, even when no flag is set, which gives
        // just "共2晚1间".
        sb.append("共").append(item.days).append("晚").append(item.roomNumber).append("间");

        helper.setText(R.id.tv_tag_item_sure_yi,sb.toString());
        helper.addOnClickListener(R.id.ll_item_sure_yi);
    }
}
