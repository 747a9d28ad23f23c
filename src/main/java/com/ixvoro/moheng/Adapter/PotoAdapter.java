/*
 * Shows hotel images in a RecyclerView, loading each URL into its row with Glide. Tapping an image
 * opens ImageShower with the URLs of every image in the list plus the tapped index, so the viewer
 * can start there and page through the rest.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.activity.hotel.ImageShower;
import com.ixvoro.moheng.requestbean.HotelImageBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class PotoAdapter extends RecyclerView.Adapter<PotoAdapter.MyViewHolder> {
    private Context mContext;
    private List<HotelImageBean.ResultContentBean> images;
    public PotoAdapter(Context context, List<HotelImageBean.ResultContentBean> list) {
        this.mContext = context;
        images = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.poto_recy_item_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(mContext).load(images.get(position).getUrl()).into(holder.potoitem);
        holder.potoitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time from the current list, with position as captured at bind,
                // e.g. three images with the second tapped give all three URLs and position 1.
                String[] urls=new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    urls[i]=images.get(i).getUrl();
                }
                mContext.startActivity(new Intent(mContext, ImageShower.class).
                        putExtra("path", urls).putExtra("position",position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return  images.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the row's ImageView.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView potoitem;

        public MyViewHolder(View itemView) {
            super(itemView);
            potoitem = itemView.findViewById(R.id.potoitem);
        }
    }
}
