/*
 * Binds DateActivity's views and handlers as its ButterKnife binder. bind fills four fields: the
 * week calendar, name, address and plate text. It attaches three handlers: a debounced click on
 * the plate view, a checked-change listener on sale_date and a debounced click on sure_date. The
 * last two views get no field, and unbind clears only the four fields.
 */
package com.demo.zhiting.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.demo.zhiting.R;
import com.loonggg.weekcalendar.view.WeekCalendar;

public class DateActivity$$ViewBinder<T extends com.demo.zhiting.activity.DateActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.week_calendar, "field 'mWk'");
        target.mWk = finder.castView(view, R.id.week_calendar, "field 'mWk'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.car_number, "field 'mCarNumber' and method 'onCarNumberClick'");
        target.mCarNumber = finder.castView(view, R.id.car_number, "field 'mCarNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarNumberClick(p0);
            }
        });
        // The view is cast to CompoundButton, so the layout must put a checkable widget at this
        // id; only the new checked state is forwarded.
        view = finder.findRequiredView(source, R.id.sale_date, "method 'onCheckChang'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onCheckChang(p1);
                    }
                });
        // Only a handler is bound here; onSureClick takes no arguments, so the clicked view is not
        // passed on.
        view = finder.findRequiredView(source, R.id.sure_date, "method 'onSureClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mWk = null;
        target.mName = null;
        target.mAddress = null;
        target.mCarNumber = null;
    }
}
