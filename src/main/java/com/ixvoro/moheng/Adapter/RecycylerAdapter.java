/*
 * Shows a fixed number of rows from one layout, with no data bound to them; each row opens
 * HotelInfoActivity when tapped.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.activity.hotel.HotelInfoActivity;

public class RecycylerAdapter extends RecyclerView.Adapter<RecycylerAdapter.MyViewHolder> {
    private Context mContext;

    public RecycylerAdapter( Context context) {
        this.mContext = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_itme_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
      // Uses the clicked view's context, so the adapter's own context is used only to inflate. The
      // Intent carries no extras, so every row opens the same screen.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent=new Intent(v.getContext(), HotelInfoActivity.class);
              v.getContext().startActivity(intent);
          }
      });

    }

    @Override
    public int getItemCount() {
        // Constant count with no backing data; the RecyclerView always has 15 rows.
        return 15;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
