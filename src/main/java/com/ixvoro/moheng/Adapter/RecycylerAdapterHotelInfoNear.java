/*
 * Shows nearby room types in the same row layout as the plain hotel list and opens
 * HotelInfoActivity for the tapped row. The constructor also takes flg, which decides whether the
 * intent gets an extra "type" value. onCreateViewHolder inflates a row, MyViewHolder finds its
 * views, and onBindViewHolder fills them and attaches the click listener. Unlike the plain list,
 * this adapter shows the energy bounds in their full printed form, and it starts the activity
 * through the adapter's context.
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
import com.ixvoro.moheng.requestbean.NearRoomHotelBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class RecycylerAdapterHotelInfoNear extends RecyclerView.Adapter<RecycylerAdapterHotelInfoNear.MyViewHolder> {
    private Context mContext;
    private List<NearRoomHotelBean.ResultContentBean> list;
    private String checkInDay;
    private String checkOutDay;
    /**
     * A value of 1 makes the click add "type" = "2" to the intent; any other value leaves that
     * extra out.
     */
    private int flg;
    public RecycylerAdapterHotelInfoNear(Context mContext, List<NearRoomHotelBean.ResultContentBean> list, String checkInDay, String checkOutDay, int flg)
    {
        this.mContext=mContext;
        this.list=list;
        this.checkInDay = checkInDay;
        this.checkOutDay = checkOutDay;
        this.flg = flg;
    }
    @Override
    public RecycylerAdapterHotelInfoNear.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_itme_info_layout,parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycylerAdapterHotelInfoNear.MyViewHolder holder, final int position) {
        // The head image is loaded by Glide into the recycled ImageView, so a row never keeps an
        // earlier row's picture once this load finishes.
        Glide.with(mContext).load(list.get(position).getHotelHeadImage()).into(holder.iv);
        holder.hotelname.setText(list.get(position).getHotelName());
        if (list.get(position).isKingSizeBed())
        {
            holder.chuang.setText("18m² 大床");
        }else {
            holder.chuang.setText("18m² 小床");
        }

        if (list.get(position).isWindow())
        {
            holder.window.setText("/有窗");
        }else {
            holder.window.setText("/无窗");
        }
        // Cuts the printed price at its first dot, so 128.5 becomes 128; the printed text must
        // contain a dot, or substring throws.
        String priceText = list.get(position).getTotalPrice() + "";
        String price = priceText.substring(0, priceText.indexOf("."));

        holder.remain.setText("剩余" + list.get(position).getRoomRemain() + "张");
        // The energy bounds are not cut, so values that print as 10.0 and 30.0 show as
        // 可获能量10.0-30.0.
        String minEnergy = list.get(position).getMinEnergy() + "";
        String maxEnergy = list.get(position).getMaxEnergy() + "";
        holder.price.setText("￥" + price);
        holder.energy.setText("可获能量" + minEnergy + "-" + maxEnergy);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With flg 1 the intent gets the same extras as the other branch plus "type" =
                // "2"; with flg 0 or any other value only the ids and the days are sent.
                if (flg == 1) {
                    Intent intent = new Intent(v.getContext(), HotelInfoActivity.class);
                    intent.putExtra("id", list.get(position).getHotelId() + "");
                    intent.putExtra("idid", list.get(position).getId() + "");
                    intent.putExtra("sss", checkInDay);
                    intent.putExtra("eee", checkOutDay);
                    intent.putExtra("type", "2");
                    // This starts the activity through the adapter's context, not the clicked
                    // view's context.
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(v.getContext(), HotelInfoActivity.class);
                    intent.putExtra("id", list.get(position).getHotelId() + "");
                    intent.putExtra("idid", list.get(position).getId() + "");
                    intent.putExtra("sss", checkInDay);
                    intent.putExtra("eee", checkOutDay);
                    mContext.startActivity(intent);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return list.size();
    }

    /**
     * Each row's views are found once when the layout is inflated, then reused on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView hotelname;
        TextView chuang;
        TextView remain;
        TextView price;
        TextView energy;
        TextView window;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.tupian);
            hotelname = itemView.findViewById(R.id.jiudian);
            chuang = itemView.findViewById(R.id.dayou);
            remain = itemView.findViewById(R.id.lose);
            price = itemView.findViewById(R.id.qi);
            energy = itemView.findViewById(R.id.keneng);
            window = itemView.findViewById(R.id.youda);


        }
    }
}
