/*
 * Lets the user pick a check-in and a check-out day on a calendar. initView clears the shared
 * selection in DayTimeAdapter, draws a weekday header, builds six month entries from the current
 * month and hands them to MonthTimeAdapter. The adapters record taps into DayTimeAdapter.startDay
 * and endDay. The click listener here only reads those fields: it refreshes the list while only a
 * start exists, and returns both days once an end is set.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.moheng.Adapter.DayTimeAdapter;
import com.ixvoro.moheng.Adapter.MonthTimeAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DayTimeEntity;
import com.ixvoro.moheng.Util.MonthTimeEntity;
import com.ixvoro.moheng.View.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Calendar of this and the next five months. The first tapped day is check-in, a later one
 * check-out; the range goes back as start_/end_ year, month (1-12) and day.
 */
public class MonthTimeActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_month_time;
    }

    @Override
    public void initView() {
        // Each opening starts a new pick.
        DayTimeAdapter.startDay = null;
        DayTimeAdapter.endDay = null;
        // Seven cells, Sunday first, line up with the seven-column grid of each month.
        LinearLayout week = findViewById(R.id.ll_week_month_time);
        for (char day : "日一二三四五六".toCharArray()) {
            TextView tv = new TextView(this);
            tv.setText(String.valueOf(day));
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly, whatever the text width.
            week.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        ArrayList<MonthTimeEntity> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            // Calendar.MONTH counts from 0, hence the +1. add() rolls into the next year, so
            // starting in November gives months 11, 12, then 1 to 4.
            months.add(new MonthTimeEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            calendar.add(Calendar.MONTH, 1);
        }
        final MonthTimeAdapter adapter = new MonthTimeAdapter(months, this);
        adapter.setOnDayItemClickListener(new MonthTimeAdapter.OnDayItemClickListener() {
            @Override
            public void OnDayItemClick(View v, int position) {
                // The selection lives in static fields shared with every DayTimeAdapter, so all
                // months see the same pick.
                DayTimeEntity start = DayTimeAdapter.startDay;
                DayTimeEntity end = DayTimeAdapter.endDay;
                if (end == null) {
                    // A new check-in day: the other months drop the old highlight.
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Months are sent as 1-12, as stored in the entities, and the caller reads the six
                // values by these keys.
                setResult(RESULT_OK, new Intent()
                        .putExtra("start_year", start.getYear())
                        .putExtra("start_month", start.getMonth())
                        .putExtra("start_day", start.getDay())
                        .putExtra("end_year", end.getYear())
                        .putExtra("end_month", end.getMonth())
                        .putExtra("end_day", end.getDay()));
                finish();
            }
        });
        RecyclerView rvMonthTime = findViewById(R.id.rv_month_time);
        rvMonthTime.setLayoutManager(new LinearLayoutManager(this));
        rvMonthTime.setAdapter(adapter);
        findViewById(R.id.ll_back_month_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back area sets no result, so the caller gets the default
                // cancelled result.
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
