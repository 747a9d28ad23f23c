/*
 * Binds highlighted-hotel items to rows: a description, a price prefixed with ¥, and a head image
 * that Glide loads with a cross-fade. Each row's container is registered so taps reach the
 * child-click listener.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.requestbean.HotelExcellentBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WonderRvAdapter extends BaseQuickAdapter<HotelExcellentBean.ResultContentBean, BaseViewHolder> {
    public WonderRvAdapter(int layoutResId, @Nullable List<HotelExcellentBean.ResultContentBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotelExcellentBean.ResultContentBean item) {
        helper.setText(R.id.tv_des_item_wonder, item.desc);
        helper.setText(R.id.tv_price_item_wonder, "¥" + String.valueOf(item.price));
        // Glide loads against the adapter's mContext, and loading into the row's ImageView
        // replaces whatever image a recycled row still showed.
        Glide.with(mContext).load(item.headImage).crossFade().into((ImageView) helper.getView(R.id.iv_headimg_item_wonder));
        helper.addOnClickListener(R.id.ll_item_wonder);
    }
}
