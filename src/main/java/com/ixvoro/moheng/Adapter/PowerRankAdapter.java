/*
 * Shows an energy ranking: one row per list entry with the name, the rank, the energy total and a
 * head image loaded by Glide. The rank comes from the row's place in the list, so the list must
 * already be ordered best first. The first three rows also show a marker image.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.requestbean.EnergyRankBean;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PowerRankAdapter extends RecyclerView.Adapter<PowerRankAdapter.MyViewHolder> {
    private Context mContext;
    private List<EnergyRankBean.ResultContentBean>list;
    public PowerRankAdapter(Context context, List<EnergyRankBean.ResultContentBean>list) {
        this.mContext = context;
        this.list=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.power_rank_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.nickname.setText(list.get(position).getName());
        // Rank is one-based, e.g. position 0 shows 1 and position 9 shows 10.
        holder.rank.setText(""+(position+1));
        holder.energy.setText(""+list.get(position).getEnergy());
        Glide.with(mContext).load(list.get(position).getHeadImg()).fitCenter().into(holder.iv);
        // The top three rows show the marker. Other rows hide it with INVISIBLE, which keeps its
        // space so rows stay aligned. The else branch is needed because a recycled holder may
        // still have the marker visible.
        if(position==0||position==1||position==2){
            holder.huangg.setVisibility(View.VISIBLE);
        }else{
            holder.huangg.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nickname;
        TextView rank;
        TextView energy;
        /**
         * Glide loads the head image into this view with fitCenter.
         */
        CircleImageView iv;
        ImageView huangg;
        public MyViewHolder(View itemView) {
            super(itemView);
            huangg= itemView.findViewById(R.id.huangg);
            nickname = itemView.findViewById(R.id.ranknick);
            rank = itemView.findViewById(R.id.ranksize);
            energy = itemView.findViewById(R.id.rankenerg);
            iv= itemView.findViewById(R.id.rankheadImg);
        }
    }
}
