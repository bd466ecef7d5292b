/*
 * Lists opening hours with one row per weekday. The constructors group the Schedule list by
 * getWeekday into schedulesByWeekday and keep the distinct weekday numbers sorted in weekdays, so
 * row position p shows the schedules for weekdays.get(p). Each row shows the first schedule's day
 * name and all of that day's time ranges joined by the comma string. The three-argument
 * constructor can also mark the current weekday in black text.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public class RecyclerViewScheduleListAdapter extends RecyclerView.Adapter<RecyclerViewScheduleListAdapter.ViewHolder> {
    public Context context;
    /**
     * Each list keeps the input order of the schedules for its weekday, and a weekday with no
     * schedules never gets a key.
     */
    public HashMap<Integer, ArrayList<Schedule>> schedulesByWeekday = new HashMap<>();
    public ArrayList<Integer> weekdays = new ArrayList<>();
    public int todayWeekday;
    public boolean highlightToday;

    /**
     * Leaves highlightToday false and todayWeekday at 0, so every row gets the gray color.
     */
    public RecyclerViewScheduleListAdapter(Context context, ArrayList<Schedule> list) {
        this.context = context;
        for (Schedule schedule : list) {
            if (schedulesByWeekday.containsKey(schedule.getWeekday())) {
                schedulesByWeekday.get(schedule.getWeekday()).add(schedule);
            } else {
                ArrayList<Schedule> weekdaySchedules = new ArrayList<>();
                weekdaySchedules.add(schedule);
                schedulesByWeekday.put(schedule.getWeekday(), weekdaySchedules);
            }
        }
        weekdays = new ArrayList<>(schedulesByWeekday.keySet());
        // Sorting fixes the row order by weekday number, because HashMap key order is not defined.
        Collections.sort(weekdays);
    }
    /**
     * Calendar's DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so the mapping below gives
     * Sunday 2 and Friday 7. Schedule weekdays are compared against that numbering.
     */
    public RecyclerViewScheduleListAdapter(Context context, ArrayList<Schedule> list, boolean highlightToday) {
        this.context = context;
        for (Schedule schedule : list) {
            if (schedulesByWeekday.containsKey(schedule.getWeekday())) {
                schedulesByWeekday.get(schedule.getWeekday()).add(schedule);
            } else {
                ArrayList<Schedule> weekdaySchedules = new ArrayList<>();
                weekdaySchedules.add(schedule);
                schedulesByWeekday.put(schedule.getWeekday(), weekdaySchedules);
            }
        }
        this.highlightToday = highlightToday;
        weekdays = new ArrayList<>(schedulesByWeekday.keySet());
        Collections.sort(weekdays);
        // Shifts Calendar's day of week so that Saturday becomes 1
        todayWeekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_schedule_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The row position indexes weekdays, and the weekday number it gives then indexes the map.
        ArrayList<Schedule> weekdaySchedules = schedulesByWeekday.get(weekdays.get(position));
        if (weekdaySchedules.size() > 0) {
            holder.dayNameText.setText(weekdaySchedules.get(0).getDayName(context.getResources()));
            // Joins the ranges with a space, the comma string and another space, so two schedules
            // give fromTo(first) + " " + comma + " " + fromTo(second). The whole string then goes
            // through toPersianNumber.
            String schedulesText = "";
            for (Schedule schedule : weekdaySchedules) {
                schedulesText += schedulesText.length() > 0 ? " " + context.getString(R.string.comma) + " " : "";
                schedulesText += String.format(context.getString(R.string.fromTo), schedule.getStartHour(), schedule.getStopHour());
            }
            holder.detailsText.setText(NumberHelper.with().toPersianNumber(schedulesText));
            // Highlighting needs both the weekday match and highlightToday. The else branch sets
            // the colors again so that a reused row that was highlighted turns gray.
            if (weekdays.get(position) == todayWeekday && highlightToday) {
                holder.dayNameText.setTextColor(Color.parseColor("#000000"));
                holder.detailsText.setTextColor(Color.parseColor("#000000"));
            }
            else {
                holder.dayNameText.setTextColor(Color.parseColor("#999999"));
                holder.detailsText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Equals weekdays.size(), giving one row per distinct weekday.
        return schedulesByWeekday.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView dayNameText;
        public LocaleAwareTextView detailsText;

        public ViewHolder(View itemView) {
            super(itemView);
            dayNameText = itemView.findViewById(R.id.txtDayName);
            detailsText = itemView.findViewById(R.id.txtScheduleDetails);
        }
    }
}
