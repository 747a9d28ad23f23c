/*
 * Binds each saved (collected) room entry to one list row. Glide loads the hotel head image
 * centre-cropped, showing the default mipmap while it loads and if loading fails. The text views
 * get the name, area, bed and window labels, rooms left, price and energy range. The row container
 * is registered as a child-click target, so taps reach the host through the adapter's child-click
 * listener.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.requestbean.MyCollectBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<MyCollectBean.ResultContentBean, BaseViewHolder> {
    public CollectAdapter(int layoutResId, @Nullable List<MyCollectBean.ResultContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean.ResultContentBean item) {
        ImageView iv = helper.getView(R.id.iv_head_item_collect);
        Glide.with(mContext).load(item.hotelHeadImage).centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(iv);
        helper.setText(R.id.tv_name_item_collect,item.hotelName);
        helper.setText(R.id.tv_space_item_collect,item.space+"m²");
        // The bed and window labels become empty text when their flag is false, so a row with
        // neither flag shows nothing in those two places.
        helper.setText(R.id.tv_bed_item_collect,item.kingSizeBed?"大床/":"");
        helper.setText(R.id.tv_window_item_collect,item.window?"有窗":"");
        helper.setText(R.id.tv_surplus_item_collect,"剩余"+item.roomRemain+"间");
        helper.setText(R.id.tv_price_item_collect,"¥"+item.totalPrice);
        // Energy is shown as a plain min-max pair, so 5 and 20 give "5-20".
        helper.setText(R.id.tv_energy_item_collect,item.minEnergy+"-"+item.maxEnergy);
        helper.addOnClickListener(R.id.ll_item_collect);
    }
}
