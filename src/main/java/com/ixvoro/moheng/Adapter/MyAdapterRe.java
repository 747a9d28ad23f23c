/*
 * Shows a single placeholder row reading "暂无数据..." (no data yet), whatever the data passed in.
 */
package com.ixvoro.moheng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.moheng.Bean.RecoundNull;
import com.ixvoro.moheng.R;

public class MyAdapterRe extends RecyclerView.Adapter<MyAdapterRe.ViewHolder> {
    /**
     * Stored from the constructor, but binding and the item count never read it.
     */
    private RecoundNull mDataList;


    public MyAdapterRe(RecoundNull mDataList) {
        this.mDataList=mDataList;


    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every position gets the same fixed text, so the content never depends on position.
        holder.mTvTitle.setText("暂无数据...");


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_null_layout, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // Always one row, so the placeholder shows even when the data object is null.
        return 1;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_tv_null);

        }
    }
}
