/*
 * Shows a list of room types, each row with the hotel image, the hotel name, bed and window
 * labels, a price, the rooms left and an energy range, and opens HotelInfoActivity for the tapped
 * row. The constructor keeps the data list and the check-in and check-out strings.
 * onCreateViewHolder inflates one row layout, MyViewHolder finds its views once, and
 * onBindViewHolder fills them from the list entry at the given position. The list is held by
 * reference, so its owner must call a notify method after changing it before the rows show the
 * change.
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

public class RecycylerAdapterHotelInfo extends RecyclerView.Adapter<RecycylerAdapterHotelInfo.MyViewHolder> {
    private Context mContext;
    private List<RoomTypeListBean.ResultContentBean> list;
    private String checkOutDay;
    private String checkInDay;
    public RecycylerAdapterHotelInfo(Context mContext, List<RoomTypeListBean.ResultContentBean> list, String checkInDay, String checkOutDay)
    {
        this.mContext=mContext;
        this.list=list;
        this.checkInDay = checkInDay;
        this.checkOutDay = checkOutDay;
    }
    @Override
    public RecycylerAdapterHotelInfo.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_itme_info_layout,parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycylerAdapterHotelInfo.MyViewHolder holder, final int position) {
        // Glide loads the head image asynchronously into the recycled ImageView, replacing
        // whatever image an earlier row left there.
        Glide.with(mContext).load(list.get(position).getHotelHeadImage()).into(holder.iv);
        holder.hotelname.setText(list.get(position).getHotelName());
        // Both bed labels carry the same 18m² area text and differ only in 大床 (large bed) or 小床
        // (small bed).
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
        // Keeps only the text before the first dot, so a price printed as 128.5 shows as 128, cut
        // rather than rounded; the printed text needs a dot, or indexOf gives -1 and substring
        // throws.
        String priceText = list.get(position).getTotalPrice()+"";
        String price = priceText.substring(0, priceText.indexOf("."));

        holder.remain.setText("剩余"+list.get(position).getRoomRemain()+"张");
        // Both energy bounds are cut at the dot in the same way, so bounds printed as 10.0 and
        // 30.0 make the label 可获能量10-30.
        String minEnergyText = list.get(position).getMinEnergy()+"";
        String minEnergy = minEnergyText.substring(0, minEnergyText.indexOf("."));
        String maxEnergyText = list.get(position).getMaxEnergy()+"";
        String maxEnergy = maxEnergyText.substring(0, maxEnergyText.indexOf("."));
        holder.price.setText("￥"+price);
        holder.energy.setText("可获能量"+minEnergy+"-"+maxEnergy);

        // A new listener is attached on every bind, and it reads the row through the position
        // passed to that bind.
        holder. itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), HotelInfoActivity. class);
                // Both ids go as strings, the hotel id under "id" and the entry's own id under
                // "idid", with the stay days under "sss" and "eee"; whoever reads this intent must
                // use these keys.
                intent.putExtra("id",list.get(position).getHotelId()+"");
                intent.putExtra("idid",list.get(position).getId()+"");
                intent.putExtra("sss",checkInDay);
                intent.putExtra("eee",checkOutDay);
                v.getContext().startActivity(intent);
                }
            });
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size.
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binds reuse the references.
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
