/*
 * Renders one order per row: the hotel name, a stay line with both dates in yyyy-MM-dd joined by
 * 至, and a tag line built from the item's flags. The row container is then registered for child
 * clicks.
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

public class SureZhongAdapter extends BaseQuickAdapter<OrderListBean.ResultContentBean, BaseViewHolder> {
    public SureZhongAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultContentBean item) {

        // A fresh buffer per bind keeps the tags of a recycled row out of the next one.
        StringBuffer sb = new StringBuffer();
        helper.setText(R.id.tv_hotel_item_sure_zhong, item.hotelName);
        helper.setText(R.id.tv_data_item_sure_zhong, "入住日期 " + DataUtils.getDateToString(item.liveDate, "yyyy-MM-dd") + "至" + DataUtils.getDateToString(item.leaveDate, "yyyy-MM-dd"));
        // Only the exact category "energy" adds the energy-room label.
        if (!TextUtils.isEmpty(item.category) && "energy".equals(item.category)) {
            sb.append("能量房" + " |");
        }
        if (item.isDiscount) {
            sb.append(" 优惠 ");
        }
        if (item.twoBreakfast) {
            sb.append(" | 双早");
        }
        if (item.window) {
            sb.append(" | 有窗");
        }
        // Nights and rooms always end the line; with energy, discount and window set, 2 nights and
        // 1 room give 能量房 | 优惠  | 有窗共2晚1间.
        helper.setText(R.id.tv_tag_item_sure_zhong, sb.append("共" + item.days + "晚" + item.roomNumber + "间").toString());

        helper.addOnClickListener(R.id.ll_item_sure_zhong);
    }
}
