/*
 * Fills each discount row with the offer's name, discount price and intro text. The detail label
 * is registered as a child-click target, so the host handles its taps through the adapter's
 * child-click listener.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.requestbean.DiscountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountBean.ResultContentBean.ListBean, BaseViewHolder> {
    /**
     * The raw List is passed on unchecked, so every element must be a ListBean or convert fails
     * when it casts the item.
     */
    public DiscountAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean.ResultContentBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_detail_item_discount);
        helper.setText(R.id.tv_name_item_discount,item.name);
        helper.setText(R.id.tv_price_item_discount,String.valueOf(item.discountPrice));
        helper.setText(R.id.tv_content_item_discount,item.intro);
    }
}
