/*
 * Draws one month as a grid. The cells are a header of weekday names starting on Sunday, blank
 * cells up to the weekday of the 1st, then one cell per day holding the Gregorian day above its
 * lunar text. Each bind rebuilds the whole grid from data.bean. Only when the shown month is the
 * device's current month is today's cell selected and given the today background.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fuqi.wnl.R;

import java.util.Calendar;

import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 月历：当月每天的公历日和农历文字，今天标出。
 */
public class CalendarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    /**
     * Sunday comes first to match Calendar.SUNDAY, the start of the blank-cell loop.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    public TextView monthText;
    public GridLayout monthGrid;

    public CalendarViewHolder(@NonNull View itemView) {
        super(itemView);
        monthText = (TextView) itemView.findViewById(R.id.tv_month);
        monthGrid = (GridLayout) itemView.findViewById(R.id.grid_month);
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        CalendarTabBean bean = data.bean;
        setText(monthText, bean.year + "年" + bean.month + "月");
        // A recycled holder still has the old cells, so all of them are removed before rebuilding.
        monthGrid.removeAllViews();
        for (String week : WEEKS) {
            addCell(week);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // bean.month is 1-based while Calendar months are 0-based, so month 3 becomes index 2.
        // clear() first drops the current time fields.
        calendar.set(bean.year, bean.month - 1, 1);
        // Blank cells before the 1st, so that each day stands under its weekday.
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            // Calendar.SUNDAY is 1, so a 1st that falls on a Wednesday (DAY_OF_WEEK 4) adds three
            // blanks.
            addCell("");
        }
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == bean.year && today.get(Calendar.MONTH) == bean.month - 1;
        // Gives 28 to 31 for this month, for example 29 for a leap February.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // lunarDays index 0 is day 1. A null or short list gives an empty lunar line instead
            // of failing.
            String lunar = bean.lunarDays != null && day <= bean.lunarDays.size() ? bean.lunarDays.get(day - 1) : "";
            TextView cell = addCell(day + "\n" + lunar);
            if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                cell.setSelected(true);
                cell.setBackgroundResource(R.drawable.shape_calendar_today);
            }
        }
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(itemView.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Width 0 with column weight 1 makes the columns share the row width equally instead of
        // sizing to their text.
        params.width = 0;
        monthGrid.addView(cell, params);
        return cell;
    }
}
