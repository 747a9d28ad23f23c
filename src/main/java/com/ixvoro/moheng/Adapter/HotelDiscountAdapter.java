/*
 * Fills each hotel discount row with name, discount price and intro. Both the detail label and the
 * whole row container are registered as child-click targets, so the host's child-click listener
 * must tell them apart by view id.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.requestbean.DiscountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotelDiscountAdapter extends BaseQuickAdapter<DiscountBean.ResultContentBean.ListBean, BaseViewHolder> {
    /**
     * The raw List is forwarded unchecked; its elements must be ListBean for convert's typed item
     * to work.
     */
    public HotelDiscountAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean.ResultContentBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_detail_item_discount);
        helper.setText(R.id.tv_name_item_discount,item.name);
        helper.setText(R.id.tv_price_item_discount,String.valueOf(item.discountPrice));
        helper.setText(R.id.tv_content_item_discount,item.intro);
        helper.addOnClickListener(R.id.ll_item_discount);
    }
}
