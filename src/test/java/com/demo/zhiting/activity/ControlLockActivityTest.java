/*
 * Drives ControlLockActivity against a ParkingLock that answers through Robolectric's shadowed
 * GATT link. It checks the shown state and power, the up/down buttons, reply toasts, the retry
 * dialog and the connection timeout. Before each test isConnected is reset and ServiceBluetooth is
 * created. open passes the phone and stallMac extras, then runs the main looper so posted
 * connection events and replies are handled.
 */
package com.demo.zhiting.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.demo.zhiting.bluetooth.LockUtil;
import com.demo.zhiting.bluetooth.ServiceBluetooth;
import com.demo.zhiting.stub.ParkingLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class ControlLockActivityTest {
    static final String MAC = "00:11:22:33:44:55";
    static final String PHONE = "13800000000";

    @Before
    public void startService() {
        // The flag is static and outlives a test, so without this reset an earlier test's link
        // would still count as connected.
        ServiceBluetooth.isConnected = false;
        Robolectric.setupService(ServiceBluetooth.class);
    }

    static ControlLockActivity open(String mac, String phone) {
        Intent intent = new Intent().putExtra("phone", phone).putExtra("stallMac", mac);
        ControlLockActivity activity = Robolectric.buildActivity(ControlLockActivity.class, intent).setup().get();
        // A zero-second idle runs everything already posted, including the lock's connection and
        // the replies it queues.
        idle(0);
        return activity;
    }

    /**
     * idleFor advances the clock, so delayed runnables such as the connection timeout fire within
     * it.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void connectsShowsStateAndPowerThenRaisesAndLowersAndIsRefused() {
        // The lock starts lowered with 80 power, so only the raise button is enabled.
        new ParkingLock(MAC, PHONE, 80, false);
        ControlLockActivity activity = open(MAC, PHONE);
        assertEquals("降下", activity.mState.getText().toString());
        assertEquals("80%", activity.mPower.getText().toString());
        assertTrue(activity.mUpRel.isEnabled() && !activity.mDownRel.isEnabled());

        // The button is disabled as soon as it is pressed, before any reply arrives.
        activity.mUpRel.performClick();
        assertFalse(activity.mUpRel.isEnabled());
        idle(0);
        assertEquals("地锁上升成功", getTextOfLatestToast());
        assertEquals("升起", activity.mState.getText().toString());
        assertTrue(!activity.mUpRel.isEnabled() && activity.mDownRel.isEnabled());

        activity.mDownRel.performClick();
        idle(0);
        assertEquals("地锁下降成功", getTextOfLatestToast());
        assertEquals("降下", activity.mState.getText().toString());
        assertTrue(activity.mUpRel.isEnabled() && !activity.mDownRel.isEnabled());

        // a refused move enables the pressed button again
        activity.mDownRel.performClick();
        idle(0);
        // The lock is already lowered, so it answers RE_DOWN_N.
        assertEquals("地锁下降失败", getTextOfLatestToast());
        assertTrue(activity.mDownRel.isEnabled());
    }

    @Test
    public void unreadableRepliesAreNotBroadcast() {
        // The unknown name fails valueOf, and "x" fails parseInt.
        assertNull(new LockUtil().getReply("NOT_A_REPLY"));
        assertNull(new LockUtil().getReply("RE_POWER:x"));
    }

    @Test
    public void otherPhoneIsRefusedAndBindReplyToasts() {
        ParkingLock lock = new ParkingLock(MAC, PHONE, 80, false);
        // A phone other than the lock's owner gets RE_REQUEST_COMMAND_N, which the screen shows as
        // a toast.
        open(MAC, "13900000000");
        assertEquals("获得控制权失败", getTextOfLatestToast());
        // Pushes a reply with no command before it. The lock's own write handling never sends
        // RE_BIND_Y.
        lock.send("RE_BIND_Y");
        idle(0);
        assertEquals("连接地锁成功", getTextOfLatestToast());
    }

    @Test
    public void lostLinkShowsFailureDialogWhoseConfirmConnectsAgain() {
        ParkingLock lock = new ParkingLock(MAC, PHONE, 80, false);
        open(MAC, PHONE);
        // Dropping the link from the lock's side reaches the service as a state other than
        // connected.
        lock.disconnect();
        idle(0);
        assertEquals("蓝牙连接失败", getTextOfLatestToast());
        // The retry dials the same address again, and the lock's interceptor catches the new link
        // too.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("蓝牙连接成功", getTextOfLatestToast());
    }

    @Test
    public void failsTenSecondsAfterTheLastTryOnlyWithoutConnection() {
        new ParkingLock(MAC, PHONE, 80, false);
        open(MAC, PHONE);
        idle(10);
        assertEquals("蓝牙连接成功", getTextOfLatestToast());
        ControlLockActivity activity = open("66:77:88:99:AA:BB", PHONE);
        idle(5);
        activity.connectDevice(); // resumed
        idle(5);
        assertEquals("蓝牙连接成功", getTextOfLatestToast());
        idle(5);
        assertEquals("蓝牙连接失败", getTextOfLatestToast());
    }
}
