/*
 * Fills each order row with the hotel name, a yyyy-MM-dd stay range and a tag line derived from
 * the item's flags. It also registers the pay button and the whole row for child-click callbacks,
 * so one listener handles both.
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

public class WaitPayAdapter extends BaseQuickAdapter<OrderListBean.ResultContentBean, BaseViewHolder> {
    public WaitPayAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultContentBean item) {

        // Starts empty on every bind; each flag appends its own separator.
        StringBuffer sb = new StringBuffer();
        helper.setText(R.id.tv_hotel_item_wait_pay, item.hotelName);
        helper.setText(R.id.tv_data_item_wait_pay, "入住日期 " + DataUtils.getDateToString(item.liveDate, "yyyy-MM-dd") + "至" + DataUtils.getDateToString(item.leaveDate, "yyyy-MM-dd"));
        helper.addOnClickListener(R.id.btn_go_pay_item_wait_pay)
                .addOnClickListener(R.id.ll_item_wait_pay);
        // A null or empty category and any value other than "energy" both skip the energy-room
        // label.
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
        // With no flag set the line is just the totals, so 3 nights and 1 room show 共3晚1间.
        helper.setText(R.id.tv_tag_item_wait_pay, sb.append("共" + item.days + "晚" + item.roomNumber + "间").toString());
    }
}
