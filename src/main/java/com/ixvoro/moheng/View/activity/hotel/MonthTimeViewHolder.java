/*
 * Holds one month of the calendar: a title view and an inner list laid out as a grid of seven
 * columns, which the month adapter fills.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.moheng.R;

/**
 * One calendar month: its title and a seven-column grid of days, Sunday first.
 */
public class MonthTimeViewHolder extends RecyclerView.ViewHolder {
    public TextView plan_time_txt_month;
    public RecyclerView plan_time_recycler_content;

    public MonthTimeViewHolder(View itemView, Context context) {
        super(itemView);
        plan_time_txt_month = itemView.findViewById(R.id.plan_time_txt_month);
        plan_time_recycler_content = itemView.findViewById(R.id.plan_time_recycler_content);
        // With seven spans per row, item 8 begins the second row, so each grid row is one week.
        plan_time_recycler_content.setLayoutManager(new GridLayoutManager(context, 7));
    }
}
