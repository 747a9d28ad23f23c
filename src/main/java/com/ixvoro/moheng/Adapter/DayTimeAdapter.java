/*
 * Each calendar month binds its cells through its own adapter, but the check-in and check-out
 * picks sit in static fields, so every month reads and writes the same selection. Days are
 * compared by one integer key built from year, month and day, and today's key comes from the
 * device clock. Binding first resets a recycled cell, then styles it in one of four ways: blank,
 * past, selected end, or inside the range. A tap on a selectable day updates the shared selection,
 * redraws this adapter's cells and reports the tapped position to the listener, if one is set.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DayTimeEntity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The day cells of one calendar month. A tap on a day from today on picks the check-in day, and
 * the next later tap picks the check-out day; both are kept in startDay and endDay for every
 * month, and the days between them are tinted.
 */
public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeAdapter.DayViewHolder> {
    /**
     * Static, so one check-in pick is shared by every adapter instance, that is by every month
     * shown. Null means nothing has been picked yet.
     */
    public static DayTimeEntity startDay;
    /**
     * Stays null while only check-in is picked. It is set only by a tap on a day later than
     * startDay, and cleared again whenever a new startDay is chosen.
     */
    public static DayTimeEntity endDay;
    private ArrayList<DayTimeEntity> days;
    private Context context;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemCallback(View view, int position);
    }

    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context) {
        this.days = days;
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day, parent, false));
    }

    @Override
    public void onBindViewHolder(final DayViewHolder holder, int position) {
        final DayTimeEntity day = days.get(position);
        TextView text = holder.tvDay;
        // Holders are recycled, so text, colour, background and click handler are all reset first.
        // Without this, a cell could keep the highlight or the listener of the day it showed
        // before.
        text.setText(day.getDay() == 0 ? "" : String.valueOf(day.getDay()));
        text.setBackgroundColor(Color.TRANSPARENT);
        text.setTextColor(Color.DKGRAY);
        holder.itemView.setOnClickListener(null);
        // A day of 0 is a blank padding cell before the 1st, so it stays empty and cannot be
        // tapped.
        if (day.getDay() == 0) {
            return;
        }
        final int key = key(day);
        // Days before today are greyed out and get no click handler, so they can never become
        // startDay or endDay.
        if (key < today()) {
            text.setTextColor(Color.LTGRAY);
            return;
        }
        if ((startDay != null && key == key(startDay)) || (endDay != null && key == key(endDay))) {
            text.setBackgroundColor(ContextCompat.getColor(context, R.color.themeColor));
            text.setTextColor(Color.WHITE);
        } else if (startDay != null && endDay != null && key > key(startDay) && key < key(endDay)) {
            text.setBackgroundColor(0xFFFFEBC2);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts a new stay when there is no check-in yet, when a full range already
                // exists, or when the day is not after check-in. For example, with check-in on the
                // 8th, tapping the 5th or the 8th makes that day the new check-in, while tapping
                // the 12th sets check-out.
                if (startDay == null || endDay != null || key <= key(startDay)) {
                    startDay = day;
                    endDay = null;
                } else {
                    endDay = day;
                }
                // Redraws every cell of this month, so the old highlights clear and the new ends
                // and range are drawn.
                notifyDataSetChanged();
                if (listener != null) {
                    // Uses getAdapterPosition at tap time rather than the position captured at
                    // bind time, which may be stale by then.
                    listener.onItemCallback(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    private static int key(DayTimeEntity day) {
        // Packs the date into one integer so that comparing integers follows calendar order. This
        // works because month is under 100 and day is under 100; for example, year Y, month 3, day
        // 7 gives Y*10000 + 307.
        return day.getYear() * 10000 + day.getMonth() * 100 + day.getDay();
    }

    private static int today() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based month held in
        // DayTimeEntity; without it, today's key would fall a month behind.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay;

        DayViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day_item_day);
        }
    }
}
