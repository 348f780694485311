/*
 * Lets the user raise or lower a parking lock over Bluetooth and shows its state and battery
 * level. Each resume starts a connection attempt to the MAC address passed in the intent. A
 * 10-second timeout offers a retry dialog if no link comes up, and the connection and message
 * sending go through the application singleton. Results arrive as broadcasts: mReceiver updates
 * the state text, the power text and which of the two buttons is enabled, and after a fresh
 * connection it asks the lock for its state and power. A button click sends a command built from
 * the passed phone number and disables the tapped button until a reply sets the buttons again.
 */
package com.demo.zhiting.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.demo.zhiting.R;
import com.demo.zhiting.application.MyApplication;
import com.demo.zhiting.base.BaseToolBarActivity;
import com.demo.zhiting.bean.BaseBean;
import com.demo.zhiting.bluetooth.BluetoothConfig;
import com.demo.zhiting.bluetooth.CommandType;
import com.demo.zhiting.bluetooth.LockUtil;
import com.demo.zhiting.bluetooth.MyBlueToolManager;
import com.demo.zhiting.bluetooth.ServiceBluetooth;
import com.demo.zhiting.mvppresenter.controllock.ControlLockPresenter;
import com.demo.zhiting.mvpview.controllock.IControlLockView;
import com.demo.zhiting.util.ToastUtil;
import com.demo.zhiting.view.dialog.ConnectFailDialog;
import com.demo.zhiting.view.dialog.inter.DialogBaseInterface;

public class ControlLockActivity extends BaseToolBarActivity implements IControlLockView {

    @Bind(R.id.park_lock_state_value)
    TextView mState;
    @Bind(R.id.park_lock_power_value)
    TextView mPower;
    @Bind(R.id.up_rel)
    RelativeLayout mUpRel;
    @Bind(R.id.down_rel)
    RelativeLayout mDownRel;

    private ControlLockPresenter mPresenter = new ControlLockPresenter(this);
    /**
     * Both come from the launching intent and are read on every connect and command; each is null
     * if its extra was absent.
     */
    String phone;
    String stallMac;
    /**
     * Created in onCreate, so it posts to the UI thread; removeCallbacksAndMessages(null) on it
     * cancels any pending timeout.
     */
    final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        stallMac = getIntent().getStringExtra("stallMac");
        // Registered here and unregistered in onDestroy, so replies are handled for the whole life
        // of the activity, including while it is paused.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.beta.broadcast.reply_message");
        filter.addAction("com.beta.broadcast.bluetooth_connected");
        filter.addAction("com.beta.broadcast.bluetooth_not_connected");
        this.registerReceiver(mReceiver, filter);

    }
    /**
     * Confirming the dialog calls connectDevice again, which restarts the scan and the 10-second
     * timeout; cancel leaves the screen without a link.
     */
    private void connectFail() {
        ConnectFailDialog dialog = new ConnectFailDialog(this);
        dialog.setButtonInterface(new DialogBaseInterface() {
            @Override
            public void sure(String type) {
                connectDevice();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
        ToastUtil.showToast(this, "蓝牙连接失败");
    }
    public void connectDevice() {
        // The progress dialog is closed by the timeout or by either connect broadcast in
        // mReceiver.
        showProgressDialog("正在连接");
        MyBlueToolManager.checkBlueTooth(ControlLockActivity.this);
        // An existing link is dropped before the new bind address is set.
        if (ServiceBluetooth.isConnected) {
            //断开当前已经链接的蓝牙
            MyApplication.getInstance().disconnect();
        }
        //连接的MAC地址
        BluetoothConfig.bindAddress = stallMac;
        //10秒后停止扫描，仍未连接则提示连接失败
        // A new try cancels the timeout of the last one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scanning stops whether or not the link came up; if it is connected, the timeout
                // ends without any message.
                BluetoothConfig.bluetoothAdapter.stopLeScan(mLeScanCallback);
                if (ServiceBluetooth.isConnected) {
                    return;
                }
                closeProgressDialog();
                connectFail();
            }
        }, 10000);
        BluetoothConfig.bluetoothAdapter.startLeScan(mLeScanCallback);
        //设置连接方式
        BluetoothConfig.DEFAULT_CONNECT = BluetoothConfig.CONNECT_CONNECT;
        //执行连接方法
        MyApplication.getInstance().connect();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning to the screen
        // always reconnects and re-arms the timeout.
        connectDevice();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending timeout keeps it from showing the failure dialog on a destroyed
        // activity; the receiver is removed here because onCreate registered it.
        handler.removeCallbacksAndMessages(null);
        BluetoothConfig.bluetoothAdapter.stopLeScan(mLeScanCallback);
        unregisterReceiver(mReceiver);
    }

    @OnClick(R.id.up_rel)
    void OnUpClick(View v) {
        // The button stays disabled until a reply broadcast sets the enabled state of both
        // buttons.
        v.setEnabled(false);
        // The command is built from the phone extra; CommandType.UP selects the raise command.
        MyApplication.getInstance().sendMsg(new LockUtil().getComand(phone, CommandType.UP));
    }

    @OnClick(R.id.down_rel)
    void OnDownClick(View v) {
        v.setEnabled(false);
        MyApplication.getInstance().sendMsg(new LockUtil().getComand(phone, CommandType.DOWN));

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_control_lock;
    }

    @Override
    public void upSuccess(BaseBean bean) {

    }

    @Override
    public void upFailed(String errorMsg) {

    }

    @Override
    public void downSuccess(BaseBean bean) {

    }

    @Override
    public void downFailed(String errorMsg) {

    }



    /**
     * Handles both lock replies and connection results; each action matches only one of the checks
     * below, so one broadcast causes one kind of update.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.beta.broadcast.reply_message")) {
                // The reply type arrives as a serialized CommandType in the msg extra; values not
                // listed below are ignored.
                CommandType ct = (CommandType) intent.getSerializableExtra("msg");
                switch (ct) {
                    case RE_BIND_Y:
                        ToastUtil.showToast(ControlLockActivity.this, "连接地锁成功");
                        break;
                    // State replies enable only the opposite move: a raised lock enables lower,
                    // and a lowered lock enables raise.
                    case RE_SHENG_JIANG_STATE_Y:
                        mState.setText("升起");
                        mUpRel.setEnabled(false);
                        mDownRel.setEnabled(true);
                        break;
                    case RE_SHENG_JIANG_STATE_N:
                        mState.setText("降下");
                        mUpRel.setEnabled(true);
                        mDownRel.setEnabled(false);
                        break;
                    case RE_POWER:
                        // A missing power extra reads as 0 and shows "0%".
                        int power = intent.getIntExtra("power", 0);
                        mPower.setText(power + "%");
                        break;
                    case RE_UP_Y:
                        ToastUtil.showToast(ControlLockActivity.this, "地锁上升成功");
                        mState.setText("升起");
                        mUpRel.setEnabled(false);
                        mDownRel.setEnabled(true);
                        break;
                    // A failed raise leaves the lock lowered, so raise is enabled again and lower
                    // stays off; a failed lower below does the reverse.
                    case RE_UP_N:
                        ToastUtil.showToast(ControlLockActivity.this, "地锁上升失败");
                        mUpRel.setEnabled(true);
                        mDownRel.setEnabled(false);
                        break;
                    case RE_DOWN_Y:
                        ToastUtil.showToast(ControlLockActivity.this, "地锁下降成功");
                        mState.setText("降下");
                        mUpRel.setEnabled(true);
                        mDownRel.setEnabled(false);
                        break;
                    case RE_DOWN_N:
                        ToastUtil.showToast(ControlLockActivity.this, "地锁下降失败");
                        mUpRel.setEnabled(false);
                        mDownRel.setEnabled(true);
                        break;
                    case RE_REQUEST_COMMAND_N:
                        ToastUtil.showToast(ControlLockActivity.this, "获得控制权失败");
                        break;
                    case CHECK_TIME_N:
                        Log.e("Log", "校时时间设定失败 ");
                        break;
                    case CHECK_TIME_Y:
                        Log.e("Log", "校时时间设定成功 ");
                        break;
                }
            }

            if (action.equals("com.beta.broadcast.bluetooth_not_connected")) {
                closeProgressDialog();
                connectFail();
            } else if (action.equals("com.beta.broadcast.bluetooth_connected")) {
                closeProgressDialog();
                // Only a connect started by connectDevice, which sets CONNECT_CONNECT, triggers
                // the state and power requests.
                if (BluetoothConfig.DEFAULT_CONNECT == BluetoothConfig.CONNECT_CONNECT) {
                    ToastUtil.showToast(ControlLockActivity.this, "蓝牙连接成功");
                    //请求升降状态
                    Thread stateThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // Because run() is called directly rather than start(), the sleep runs on the
                    // receiver's own thread, and the state request goes out about one second after
                    // the broadcast is handled.
                    stateThread.run();
                    MyApplication.getInstance().sendMsg(new LockUtil().getComand(phone, CommandType.SHENG_JIANG_STATE));

                    //请求电量
                    Thread powerThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // Same pattern: the power request follows the state request after a further
                    // half-second pause on this thread.
                    powerThread.run();
                    MyApplication.getInstance().sendMsg(new LockUtil().getComand(phone, CommandType.POWER));
                }
            }
        }
    };
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi,
                             byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };
}
