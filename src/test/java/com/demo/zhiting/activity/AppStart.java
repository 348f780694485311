/*
 * Under Robolectric, sets up the ServerStub server, a ParkingLock and a logged-in user, then opens
 * the lock and date screens. After ten seconds of main-looper time it prints the last toast, the
 * lock's state and power, the park name, address and plate, and the days marked as booked.
 */
package com.demo.zhiting.activity;

import android.os.Looper;

import com.demo.zhiting.base.Constant;
import com.demo.zhiting.bean.UserBean;
import com.demo.zhiting.bluetooth.ServiceBluetooth;
import com.demo.zhiting.stub.ParkingLock;
import com.demo.zhiting.stub.ServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

// The README's start, not a test: does the host's part, opens both screens and prints what they show.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server must be up and BASE_URL set before the date screen's presenter sends its
        // first request.
        Constant.BASE_URL = ServerStub.start();
        // Registered before the screen opens, so the first connection to this address reaches the
        // lock. It starts lowered with 80 power.
        new ParkingLock(ControlLockActivityTest.MAC, ControlLockActivityTest.PHONE, 80, false);
        Constant.mCurrentUser = new UserBean("1", "token-1");
        // Creating the service sets its static instance before the lock screen tries to connect.
        Robolectric.setupService(ServiceBluetooth.class);
        // The stallMac system property can point the screen at another address, where nothing
        // answers.
        ControlLockActivity control = ControlLockActivityTest.open(System.getProperty("stallMac", ControlLockActivityTest.MAC), ControlLockActivityTest.PHONE);
        DateActivity date = DateActivityTest.open();
        // Advancing ten seconds lets queued replies and any delayed connection timeout run before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        System.out.println("== 提示: " + ShadowToast.getTextOfLatestToast());
        System.out.println("== 地锁: " + control.mState.getText() + " " + control.mPower.getText());
        String marked = "";
        // Child day-1 holds that day of the current month, so days count from 1.
        for (int day = 1; day <= date.mWk.getChildCount(); day++) {
            if (DateActivityTest.marked(date, day)) marked += " " + day;
        }
        System.out.println("== 日期: " + date.mName.getText() + " " + date.mAddress.getText() + ", 车牌 " + date.mCarNumber.getText() + ", 本月已预约:" + marked);
    }
}
