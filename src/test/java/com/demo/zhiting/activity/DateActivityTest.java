/*
 * Tests DateActivity against the ServerStub server as user 1. It covers the plate and booked days
 * loaded on open, switching plates through the dialog, select-all, the checks before confirming,
 * and the text SureActivity shows for a picked date. waitForServer gives the presenter's
 * background requests real time and runs the results they post.
 */
package com.demo.zhiting.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.demo.zhiting.R;
import com.demo.zhiting.base.Constant;
import com.demo.zhiting.bean.UserBean;
import com.demo.zhiting.stub.ServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    @Before
    public void logIn() throws Exception {
        // A fresh server and user for each test. One test swaps in an expired token after this.
        Constant.BASE_URL = ServerStub.start();
        Constant.mCurrentUser = new UserBean("1", "token-1");
    }

    static DateActivity open() throws InterruptedException {
        Intent intent = new Intent().putExtra("park_name", "中心车场").putExtra("address", "人民路1号")
                .putExtra("park_id", "7").putExtra("money", "10").putExtra("des", "全天");
        DateActivity activity = Robolectric.buildActivity(DateActivity.class, intent).setup().get();
        waitForServer();
        return activity;
    }

    // The presenter answers from its own thread through the main looper.
    private static void waitForServer() throws InterruptedException {
        // Twenty 50 ms sleeps, about one second of real time, because the HTTP call runs on a real
        // thread that the looper cannot fast-forward.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // ButterKnife's debouncing re-enables clicks from the main looper.
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean marked(DateActivity activity, int day) {
        // A booked day is drawn in opaque red, which is Color.RED.
        return ((TextView) activity.mWk.getChildAt(day - 1)).getCurrentTextColor() == 0xFFFF0000;
    }

    @Test
    public void showsPlateAndBookingsThenConfirmsPickedDate() throws Exception {
        DateActivity activity = open();
        assertEquals("中心车场", activity.mName.getText().toString());
        // The plate is shown with its middle starred, so AB12345 shows as AB***45, while
        // SureActivity gets the full plate.
        assertEquals("AB***45", activity.mCarNumber.getText().toString());
        // The first plate's bookings are on days 3 and 12.
        assertTrue(marked(activity, 3) && marked(activity, 12) && !marked(activity, 5) && !marked(activity, 9));

        // Child 0 is day 1 of the current month.
        activity.mWk.getChildAt(0).performClick();
        click(activity.findViewById(R.id.sure_date));
        Intent next = shadowOf(activity).getNextStartedActivity();
        SureActivity sure = Robolectric.buildActivity(SureActivity.class, next).setup().get();
        Calendar today = Calendar.getInstance();
        // Dates print as a list of year-month-day with the month counted from 1, here holding one
        // element.
        assertEquals("中心车场\n人民路1号\n车牌：AB12345\n日期：[" + today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1)
                + "-1]\n金额：10\n全天\n车场编号：7", ((TextView) sure.findViewById(R.id.sure_info)).getText().toString());
    }

    @Test
    public void choosingAnotherPlateShowsItAndItsBookings() throws Exception {
        DateActivity activity = open();
        // Clicking the plate opens the chooser. Item 1 is the second plate, whose bookings replace
        // the first plate's marks.
        click(activity.mCarNumber);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForServer();
        assertEquals("CD***90", activity.mCarNumber.getText().toString());
        assertTrue(marked(activity, 20) && !marked(activity, 3));
    }

    @Test
    public void confirmNeedsDatesAndAPlate() throws Exception {
        // An expired token makes the plate request fail, so no plate is set.
        Constant.mCurrentUser = new UserBean("1", "expired");
        DateActivity activity = open();
        CheckBox all = activity.findViewById(R.id.sale_date);
        all.setChecked(true);
        // Select-all selects every day of this month, for example 31 in a 31-day month.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), activity.mWk.getSelectDates().size());
        all.setChecked(false);
        // With no day picked, the date check refuses first.
        click(activity.findViewById(R.id.sure_date));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        activity.mWk.getChildAt(0).performClick();
        click(activity.findViewById(R.id.sure_date));
        // With a day picked but no plate, the plate check refuses and no screen is started.
        assertEquals("获取车牌失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
