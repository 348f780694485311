/*
 * Wires ControlLockActivity's views to its fields and click handlers as its ButterKnife binder.
 * bind looks up each view by id, casts it into the matching field, and gives each of the two
 * up/down panels a debouncing listener that forwards the click to the activity. unbind clears the
 * same four fields.
 */
package com.demo.zhiting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.demo.zhiting.R;

public class ControlLockActivity$$ViewBinder<T extends com.demo.zhiting.activity.ControlLockActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.park_lock_state_value, "field 'mState'");
        target.mState = finder.castView(view, R.id.park_lock_state_value, "field 'mState'");
        view = finder.findRequiredView(source, R.id.park_lock_power_value, "field 'mPower'");
        target.mPower = finder.castView(view, R.id.park_lock_power_value, "field 'mPower'");
        view = finder.findRequiredView(source, R.id.up_rel, "field 'mUpRel' and method 'OnUpClick'");
        target.mUpRel = finder.castView(view, R.id.up_rel, "field 'mUpRel'");
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
        // fast double tap reaches OnUpClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnUpClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.down_rel, "field 'mDownRel' and method 'OnDownClick'");
        target.mDownRel = finder.castView(view, R.id.down_rel, "field 'mDownRel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnDownClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views.
        target.mState = null;
        target.mPower = null;
        target.mUpRel = null;
        target.mDownRel = null;
    }
}
