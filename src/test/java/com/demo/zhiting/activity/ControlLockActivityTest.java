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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ControlLockActivityTest {
    static final String MAC = "00:11:22:33:44:55";
    static final String PHONE = "13800000000";

    @Before
    public void startService() {
        ServiceBluetooth.isConnected = false;
        Robolectric.setupService(ServiceBluetooth.class);
    }

    static ControlLockActivity open(String mac, String phone) {
        Intent intent = new Intent().putExtra("phone", phone).putExtra("stallMac", mac);
        ControlLockActivity activity = Robolectric.buildActivity(ControlLockActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsShowsStateAndPowerThenRaisesAndLowersAndIsRefused() {
        new ParkingLock(MAC, PHONE, 80, false);
        ControlLockActivity activity = open(MAC, PHONE);
        assertEquals("降下", activity.mState.getText().toString());
        assertEquals("80%", activity.mPower.getText().toString());
        assertTrue(activity.mUpRel.isEnabled() && !activity.mDownRel.isEnabled());

        activity.mUpRel.performClick();
        assertFalse(activity.mUpRel.isEnabled());
        idle();
        assertEquals("地锁上升成功", ShadowToast.getTextOfLatestToast());
        assertEquals("升起", activity.mState.getText().toString());
        assertTrue(!activity.mUpRel.isEnabled() && activity.mDownRel.isEnabled());

        activity.mDownRel.performClick();
        idle();
        assertEquals("地锁下降成功", ShadowToast.getTextOfLatestToast());
        assertEquals("降下", activity.mState.getText().toString());
        assertTrue(activity.mUpRel.isEnabled() && !activity.mDownRel.isEnabled());

        // a refused move enables the pressed button again
        activity.mDownRel.performClick();
        idle();
        assertEquals("地锁下降失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.mDownRel.isEnabled());
    }

    @Test
    public void unreadableRepliesAreNotBroadcast() {
        assertNull(new LockUtil().getReply("NOT_A_REPLY"));
        assertNull(new LockUtil().getReply("RE_POWER:x"));
    }

    @Test
    public void otherPhoneIsRefusedAndBindReplyToasts() {
        ParkingLock lock = new ParkingLock(MAC, PHONE, 80, false);
        open(MAC, "13900000000");
        assertEquals("获得控制权失败", ShadowToast.getTextOfLatestToast());
        lock.send("RE_BIND_Y");
        idle();
        assertEquals("连接地锁成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lostLinkShowsFailureDialogWhoseConfirmConnectsAgain() {
        ParkingLock lock = new ParkingLock(MAC, PHONE, 80, false);
        open(MAC, PHONE);
        lock.disconnect();
        idle();
        assertEquals("蓝牙连接失败", ShadowToast.getTextOfLatestToast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("蓝牙连接成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failsAfterTenSecondsOnlyWithoutConnection() {
        new ParkingLock(MAC, PHONE, 80, false);
        open(MAC, PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("蓝牙连接成功", ShadowToast.getTextOfLatestToast());
        open("66:77:88:99:AA:BB", PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("蓝牙连接失败", ShadowToast.getTextOfLatestToast());
    }
}
