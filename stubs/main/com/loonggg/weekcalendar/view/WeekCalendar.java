// Stand-in for the third-party WeekCalendar view, which no reachable registry serves: this month's
// days; a tap selects (blue) or unselects one; marked dates show in red.
package com.loonggg.weekcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.loonggg.weekcalendar.entity.CalendarData;

import java.util.ArrayList;
import java.util.Calendar;

public class WeekCalendar extends GridLayout {
    private final int mYear;
    private final int mMonth;

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        int size = getResources().getDisplayMetrics().widthPixels / 8;
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            TextView view = new TextView(context);
            view.setText(String.valueOf(day));
            view.setWidth(size);
            view.setHeight(size);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v, !v.isSelected());
                }
            });
            addView(view);
        }
    }

    private void select(View view, boolean selected) {
        view.setSelected(selected);
        view.setBackgroundColor(selected ? Color.rgb(144, 202, 249) : Color.TRANSPARENT);
    }

    public ArrayList<CalendarData> getSelectDates() {
        ArrayList<CalendarData> dates = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                dates.add(new CalendarData(mYear, mMonth, i + 1));
            }
        }
        return dates;
    }

    public void setCheckAll(boolean checkAll) {
        for (int i = 0; i < getChildCount(); i++) {
            select(getChildAt(i), checkAll);
        }
    }

    //标出已预约的日期，只看本月的
    public void setHasChecklist(ArrayList<CalendarData> list) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.DKGRAY);
        }
        for (CalendarData data : list) {
            if (data.year == mYear && data.month == mMonth) {
                ((TextView) getChildAt(data.day - 1)).setTextColor(Color.RED);
            }
        }
    }
}
