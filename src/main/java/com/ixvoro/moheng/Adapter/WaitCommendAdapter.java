/*
 * Binds order rows for a BaseQuickAdapter list. Each bind writes the hotel name, a stay line with
 * both dates in yyyy-MM-dd joined by 至, and a tag line assembled from the item's flags. It
 * registers two click targets per row.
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

public class WaitCommendAdapter extends BaseQuickAdapter<OrderListBean.ResultContentBean, BaseViewHolder> {
    public WaitCommendAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultContentBean item) {

        // Built anew on each bind, so tags never carry over from a recycled row.
        StringBuffer sb = new StringBuffer();
        helper.setText(R.id.tv_hotel_item_wait_commend, item.hotelName);
        helper.setText(R.id.tv_data_item_wait_commend, "入住日期 " + DataUtils.getDateToString(item.liveDate, "yyyy-MM-dd") + "至" + DataUtils.getDateToString(item.leaveDate, "yyyy-MM-dd"));
        // Both the button and the row container are registered, so the child-click listener gets
        // clicks from either and can tell them apart by view id.
        helper.addOnClickListener(R.id.btn_go_pay_item_wait_commend).addOnClickListener(R.id.ll_item_wait_commend);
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
        // The count part is appended last in every case; with only twoBreakfast set, 1 night and 2
        // rooms give " | 双早共1晚2间", leading space included.
        helper.setText(R.id.tv_tag_item_wait_commend, sb.append("共" + item.days + "晚" + item.roomNumber + "间").toString());
    }
}
