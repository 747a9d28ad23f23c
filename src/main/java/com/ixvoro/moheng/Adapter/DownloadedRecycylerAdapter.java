/*
 * Shows a list of room types. Each row gets a hotel image, name, area, bed and window labels, a
 * distance, a whole-number price and energy range, and a tag that is visible only for
 * self-supported sources. Tapping a row opens HotelInfoActivity with the hotel id, room id and the
 * check-in and check-out strings the host stored through the time setters. Those strings are read
 * when the tap happens, not when the row is bound, so setting them later still reaches the intent.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;
import com.ixvoro.moheng.requestbean.RoomTypeListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class DownloadedRecycylerAdapter extends RecyclerView.Adapter<DownloadedRecycylerAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Check-in and check-out texts forwarded to the detail screen as the "sss" and "eee" extras;
     * they stay null until the host sets them.
     */
    private String tv_start_time,tv_end_time;
    private List<RoomTypeListBean.ResultContentBean> list;

    public DownloadedRecycylerAdapter(Context mContext, List<RoomTypeListBean.ResultContentBean> list){

        this.mContext = mContext;
        this.list = list;

    }

    @Override
    public DownloadedRecycylerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.recycle_itme_layout,parent,false);

        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    public String getTv_start_time() {
        return tv_start_time;
    }

    public void setTv_start_time(String tv_start_time) {
        this.tv_start_time = tv_start_time;
    }

    public String getTv_end_time() {
        return tv_end_time;
    }

    public void setTv_end_time(String tv_end_time) {
        this.tv_end_time = tv_end_time;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Glide.with(mContext).load(list.get(position).getHotelHeadImage()).into(holder.iv);
        holder.hotelname.setText(list.get(position).getHotelName());
        holder.space.setText(list.get(position).getSpace()+"m²");
        // Both branches always write a label, so a recycled row never keeps the previous item's
        // bed or window text.
        if (list.get(position).isKingSizeBed()){
            holder.chuang.setText("大床");
        }else {
            holder.chuang.setText("小床");
        }
        if (list.get(position).isWindow()){
            holder.window.setText("/有窗");
        }else {
            holder.window.setText("/无窗");
        }
        // Relies on the price text holding a '.'; indexOf gives -1 without one and substring then
        // throws. Given "128.0", price becomes "128".
        String priceText=list.get(position).getTotalPrice()+"";
        String price=priceText.substring(0,priceText.indexOf("."));
        // The view looked up under the roomRemain id is filled with the distance here, not with a
        // room count.
        holder.remain.setText("距离"+list.get(position).distance);
        // Energy bounds are cut at the decimal point the same way as the price, so 3.0 and 12.0
        // show as "可获能量3-12".
        String minEnergyText=list.get(position).getMinEnergy()+"";
        String minEnergy=minEnergyText.substring(0,minEnergyText.indexOf("."));
        String maxEnergyText=list.get(position).getMaxEnergy()+"";
        String maxEnergy=maxEnergyText.substring(0,maxEnergyText.indexOf("."));
        holder.price.setText("￥"+price);
        holder.energy.setText("可获能量"+minEnergy+"-"+maxEnergy);

        // The listener captures the bound position and looks the item up in the list when the tap
        // happens; ids are sent as strings under "id" and "idid".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent=new Intent(view.getContext(), HotelInfoActivity.class);
               intent.putExtra("id",list.get(position).getHotelId()+"");
               intent.putExtra("idid",list.get(position).getId()+"");
                intent.putExtra("sss",tv_start_time);
                intent.putExtra("eee",tv_end_time);
               mContext.startActivity(intent);

            }
        });
        // INVISIBLE rather than GONE keeps the tag's space, so rows with and without the tag line
        // up.
        if ("selfsupport".equals(list.get(position).source)) {
            holder.tvTag.setVisibility(View.VISIBLE);
        }else {
            holder.tvTag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

     ImageView iv;
       TextView space,energy,hotelname, remain,price,chuang, window;
        TextView tvTag;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv= itemView.findViewById(R.id.iv);
            space= itemView.findViewById(R.id.space);
            hotelname= itemView.findViewById(R.id.hotelname);
            chuang= itemView.findViewById(R.id.kingSizeBed);
            remain= itemView.findViewById(R.id.roomRemain);
            price= itemView.findViewById(R.id.totalPrice);
            energy= itemView.findViewById(R.id.maxEnergy);
            window= itemView.findViewById(R.id.youChuang);
             tvTag = itemView.findViewById(R.id.tv_tag_item_search);

        }


    }
}
