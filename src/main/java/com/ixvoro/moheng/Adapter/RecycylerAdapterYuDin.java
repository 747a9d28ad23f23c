/*
 * Lists the room types of one hotel with name, price, energy-stone discount and bed, window and
 * breakfast labels, and a button on each row that opens PayActivity. The prepaid flag from the
 * constructor picks the button text and is passed on to PayActivity. Hotel id, start time, end
 * time and dum come in through setters, and the click reads those fields only at tap time. Any
 * setter not yet called leaves its extra null.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.activity.hotel.PayActivity;
import com.ixvoro.moheng.requestbean.HotelAboutBean;

import java.util.ArrayList;
import java.util.List;

public class RecycylerAdapterYuDin extends RecyclerView.Adapter<RecycylerAdapterYuDin.MyViewHolder> {
    private Context mContext;
    /**
     * The empty list here is always replaced by the constructor argument.
     */
    private List<HotelAboutBean.ResultContentBean.RoomTypesBean> list=new ArrayList<>();
    private String hotelId;
    private String roomtypeId;
    private String starttime;
    private String endtime;
    private String dum;
    private boolean prepaid;
    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }
    public void setRoomtypeId(String roomtypeId) {
        this.roomtypeId = roomtypeId;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getDum() {
        return dum;
    }

    public void setDum(String dum) {
        this.dum = dum;
    }


    public RecycylerAdapterYuDin(Context mContext, List<HotelAboutBean.ResultContentBean.RoomTypesBean> list , boolean prepaid)
    {
        this.mContext=mContext;
        this.list=list;
        this.prepaid=prepaid;
    }

    @Override
    public RecycylerAdapterYuDin.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_yuding_item,parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycylerAdapterYuDin.MyViewHolder holder, final int position) {

        holder.roomTypeName.setText(list.get(position).getRoomTypeName());
        // Cuts the printed price at its first dot, so 268.0 shows as ￥268; the text must contain a
        // dot, or substring throws.
        String priceText = list.get(position).getRoomTypePrice()+"";
        String price = priceText.substring(0, priceText.indexOf("."));
        holder.roomTypePrice.setText("￥"+price);
        // The discount is cut the same way, so 5.0 gives 能量石最多折扣5元 (at most 5 yuan off with energy
        // stones).
        String energyDiscountText = list.get(position).getEnergyDiscount()+"";
        String energyDiscount = energyDiscountText.substring(0, energyDiscountText.indexOf("."));
        holder.energyDiscount.setText("能量石最多折扣"+energyDiscount+"元");

        // The bed, window and breakfast labels are each set in both branches, so a recycled row
        // never keeps the previous row's text.
        if(list.get(position).isKingSizeBed()){
            holder.bedType.setText("大床");
        }else {
            holder.bedType.setText("小床");
        }
        if (list.get(position).isWindow())
        {
            holder.windowStatus.setText("有窗");
        }else {
            holder.windowStatus.setText("无窗");
        }
        if (list.get(position).isBreakfast())
        {
            holder.breakfastStatus.setText("有早");
        }else {
            holder.breakfastStatus.setText("无早");
        }
        // When prepaid is true the button reads 预订 (book); when false it reads 立即付款 (pay now). The
        // same flag then goes to PayActivity.
        if (prepaid) {
            holder.button.setText("预订");
        } else {
            holder.button.setText("立即付款");
        }

       holder.button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The extras are read from the fields when the tap happens, so setters called after
               // binding still take effect; the room type id goes as a string under
               // "getRoomTypeId".
               mContext.startActivity(new Intent(mContext, PayActivity. class)
                       .putExtra("getRoomTypeId",list.get(position).getRoomTypeId()+"")
                       .putExtra("prepaid",prepaid)
                       .putExtra("starttimess",starttime)
                       .putExtra("endtimess",endtime)
                       .putExtra("dumtimess",dum)
                       .putExtra("hotelId",hotelId));
               //按钮点击添加事件
           }
       });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner, non-static class that finds the button and the six label views once for each
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        Button button;
        TextView roomTypeName;
        TextView roomTypePrice;
        TextView energyDiscount;
        TextView bedType;
        TextView windowStatus;
        TextView breakfastStatus;


        public MyViewHolder(View itemView) {
            super(itemView);
            button=itemView.findViewById(R.id.yud);
            roomTypeName=itemView.findViewById(R.id.fangx);
            roomTypePrice=itemView.findViewById(R.id.fangxjg);
            energyDiscount=itemView.findViewById(R.id.energyDiscount);
            bedType=itemView.findViewById(R.id.a);
            windowStatus=itemView.findViewById(R.id.b);
            breakfastStatus=itemView.findViewById(R.id.c);
        }
    }

    //利用interface 暴露方法
    public interface OnItemClickListener {
        void onItemClick(int pos, View v);
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * Stores the listener, replacing any listener set earlier.
     */
    public void setOnItemClickListener(RecycylerAdapterYuDin.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
