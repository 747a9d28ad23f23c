/*
 * Shows hotel reviews: reviewer name, date, the level as text and as stars, the review text, a
 * head image and a grid of up to three review images. Each row's images go into the static
 * reviewImages array, which bind replaces with a new array before handing it to an
 * ImageListAdapter for that row's GridView. Because the field is static, all instances share it,
 * and it holds the array of whichever row was bound last.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.BusinessUtil;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.requestbean.HotelEvaluateBean;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecycylerAdapterEval extends RecyclerView.Adapter<RecycylerAdapterEval.MyViewHolder> {
    private Context mContext;
    private List<HotelEvaluateBean.ResultContentBean> list;
    public static String[] reviewImages = {};

    public RecycylerAdapterEval(Context context, List<HotelEvaluateBean.ResultContentBean> list) {
        this.mContext = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.eva_all_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // A new three-slot array on each bind, so one row's grid does not pick up another's
        // images; a slot stays null when that image string is null or empty.
        RecycylerAdapterEval.reviewImages = new String[3];
        if (!TextUtils.isEmpty(list.get(position).getImage1())) {
            RecycylerAdapterEval.reviewImages[0] = list.get(position).getImage1();
        }
        if (!TextUtils.isEmpty(list.get(position).getImage2())) {
            RecycylerAdapterEval.reviewImages[1] = list.get(position).getImage2();
        }
        if (!TextUtils.isEmpty(list.get(position).getImage3())) {
            RecycylerAdapterEval.reviewImages[2] = list.get(position).getImage3();
        }
        // Nicknames that pass isMobileNum are shown through formatePhone; other names are shown as
        // they are.
        if (BusinessUtil.isMobileNum(list.get(position).getMemberNickName())) {
            holder.name.setText(BusinessUtil.formatePhone(list.get(position).getMemberNickName()));
        } else {
            holder.name.setText(list.get(position).getMemberNickName());
        }
        // Dashes become dots, so the yyyy-MM-dd pattern displays as yyyy.MM.dd.
        holder.time.setText(DataUtils.getDateToString(list.get(position).getCreateDate(), "yyyy-MM-dd").replace("-", "."));

        // The same level fills both the text and the RatingBar.
        holder.eveluate.setText("" + list.get(position).getLevel());
        holder.content.setText(list.get(position).getContent());
        holder.eveRatingbar.setRating(list.get(position).getLevel());
        Glide.with(mContext).load(list.get(position).getMemberHeadImg()).fitCenter().into(holder.iv);
        // A new grid adapter on every bind, built from the array just filled for this row.
        holder.gridView.setAdapter(new ImageListAdapter(mContext, reviewImages));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        GridView gridView;
        TextView name;
        TextView time;
        TextView eveluate;
        TextView content;
        CircleImageView iv;
        RatingBar eveRatingbar;

        public MyViewHolder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gridview);
            name = itemView.findViewById(R.id.evenames);
            time = itemView.findViewById(R.id.evetime);
            content = itemView.findViewById(R.id.Conteneve);
            eveluate = itemView.findViewById(R.id.leve);
            iv = itemView.findViewById(R.id.evepeson);
            eveRatingbar = itemView.findViewById(R.id.eveRatingbar);
        }
    }
}
