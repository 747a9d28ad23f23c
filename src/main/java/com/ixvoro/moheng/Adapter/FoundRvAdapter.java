/*
 * Binds discovery hotels to rows. Each row gets a price, name, score and a cross-faded head image.
 * The comma-separated tags string is expanded into one inflated tag view per entry inside a
 * FlowLayout. The field mTags is rebuilt on every convert call, so it only ever holds the tags of
 * the item being bound.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.requestbean.HotelDiscoveryBean;
import com.ixvoro.moheng.widge.FlowLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundRvAdapter extends BaseQuickAdapter<HotelDiscoveryBean.ResultContentBean, BaseViewHolder> {
    /**
     * Scratch array shared by all convert calls; it is not per row and is overwritten for each
     * item.
     */
    private String[] mTags = null;

    public FoundRvAdapter(int layoutResId, @Nullable List<HotelDiscoveryBean.ResultContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDiscoveryBean.ResultContentBean item) {
        helper.setText(R.id.tv_price_item_found2, "¥" + String.valueOf(item.price));
        helper.setText(R.id.tv_name_item_found2, item.name);
        helper.addOnClickListener(R.id.ll_item_found2);
        helper.setText(R.id.tv_score_item_found2, item.score + "分");
        Glide.with(mContext).load(item.headImage).crossFade().into((ImageView) helper.getView(R.id.iv_headimg_item_found2));

        if (mTags != null) {
            mTags = null;
        }
        // Starting from an empty array means a null tags string adds no tag views instead of
        // failing.
        mTags = new String[0];
        if (item.tags != null) {
            // Split on commas, so "wifi,parking" gives two tags; an empty string gives one empty
            // tag.
            mTags = item.tags.split(",");
        }

        FlowLayout fl = helper.getView(R.id.fl_tags_item_found2);
        // Recycled rows still hold the previous item's tag views, so they must be cleared before
        // new ones are added.
        fl.removeAllViews();


        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mTags.length; i++) {
            View view = inflater.inflate(R.layout.item_tags,
                    fl, false);
            TextView tv = view.findViewById(R.id.tv_tag_item_tag);
            tv.setText(mTags[i]);

            // The divider is hidden on the final tag only, so separators appear just between tags.
            if (i == mTags.length - 1) {
                view.findViewById(R.id.view_item_tag).setVisibility(View.GONE);
            }

            fl.addView(view);
        }
    }
}
