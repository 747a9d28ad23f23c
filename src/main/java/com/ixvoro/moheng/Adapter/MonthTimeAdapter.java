/*
 * Builds a month-by-month calendar list. Each bound month row gets a nested DayTimeAdapter holding
 * blank leading cells up to that month's first weekday, then one cell for each day. Day taps are
 * passed up through OnDayItemClickListener together with the month row's view.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DayTimeEntity;
import com.ixvoro.moheng.Util.MonthTimeEntity;
import com.ixvoro.moheng.View.activity.hotel.MonthTimeViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {
    private ArrayList<MonthTimeEntity> datas;
    private Context context;
    /**
     * The nested day click calls this listener without checking it, so it must be set before the
     * first day is tapped.
     */
    OnDayItemClickListener mOnDayItemClickListener;

    public void setOnDayItemClickListener(OnDayItemClickListener onDayItemClickListener) {
        mOnDayItemClickListener = onDayItemClickListener;
    }


    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context) {
        this.datas = datas;
        this.context = context;

    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_recycler_timeplan, parent, false);
        MonthTimeViewHolder viewHolder = new MonthTimeViewHolder(view, context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, int position) {
        final MonthTimeViewHolder finalHolder = holder;
        MonthTimeEntity timeEntity = datas.get(position);
        /**
         * 填充月的标题
         */
        finalHolder.plan_time_txt_month.setText(timeEntity.getYear()+"年"+timeEntity.getMonth() + "月");
        //获取当前月的的时候
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, timeEntity.getYear());
        // The entity's month counts from 1 while Calendar.MONTH counts from 0, so March (3)
        // becomes 2.
        cal.set(Calendar.MONTH, timeEntity.getMonth() - 1);
        //从当前月的第一天开始,一直添加到最后一天,再添加到list中,用来填充Daytime的Adapter
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 was set beforehand, so the weekday is that of the first of the month; Calendar
        // counts from Sunday (1) to Saturday (7). Because set() is resolved lazily, setting day 1
        // also keeps today's day number, such as 31, from pushing a short month into the next one.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        ArrayList<DayTimeEntity> dayTimeEntities = new ArrayList();
        // Adds dayOfWeek - 1 blank cells with day 0, so a month starting on Wednesday (4) gets
        // three blanks and the grid starts on Sunday.
        for (int i = 0; i < dayOfWeek - 1; i++) {
            DayTimeEntity dayTime = new DayTimeEntity(0, timeEntity.getMonth(), timeEntity.getYear(), position);
            dayTimeEntities.add(dayTime);
        }
        // Moving to the first of the next month and stepping back one day gives the last day, so
        // February 2024 yields 29.
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        int maxDay = cal.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= maxDay; i++) {
            // Each day entity also gets this month's adapter position.
            DayTimeEntity dayTime = new DayTimeEntity(i, timeEntity.getMonth(), timeEntity.getYear(), position);
            dayTimeEntities.add(dayTime);
        }

        // A new day adapter is created on every bind, so day state does not carry over when a
        // month row is recycled.
        DayTimeAdapter dayTimeAdapter = new DayTimeAdapter(dayTimeEntities, context);
        holder.plan_time_recycler_content.setAdapter(dayTimeAdapter);

        dayTimeAdapter.setOnItemClickListener(new DayTimeAdapter.onItemClickListener() {
            @Override
            public void onItemCallback(View view, int dayPosition) {
                Log.d("TAG"," [TimerSelect] 时间选择合法的");
                // dayPosition counts cells in this month's day list, blank cells included, and is
                // passed on with the month row's view.
                mOnDayItemClickListener.OnDayItemClick(finalHolder.itemView,dayPosition);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null month list shows no rows instead of failing.
        return datas != null ? datas.size() : 0;
    }

    public interface OnDayItemClickListener {
        void OnDayItemClick(View v, int position);

    }
}
