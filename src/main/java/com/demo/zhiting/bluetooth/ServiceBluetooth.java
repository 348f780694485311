/*
 * Keeps one GATT link to the lock. On connect the callback discovers services, finds the lock's
 * characteristic and turns on notifications, and only then sets isConnected and broadcasts
 * bluetooth_connected. Any state other than connected clears the flag and broadcasts
 * bluetooth_not_connected, and a failed lookup does the same. The static mService, set in
 * onCreate, is how MyApplication reaches this started service.
 */
package com.demo.zhiting.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

/**
 * 与地锁的蓝牙连接：连接 bindAddress，写入命令，把地锁的回复广播出去。
 */
public class ServiceBluetooth extends Service {
    public static boolean isConnected;
    public static ServiceBluetooth mService;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mCharacteristic;

    @Override
    public void onCreate() {
        super.onCreate();
        mService = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void connect() {
        // Closing first keeps at most one mGatt alive and stops callbacks from an earlier attempt.
        disconnect();
        // Both bluetoothAdapter and bindAddress must be set beforehand. autoConnect false makes a
        // direct attempt.
        mGatt = BluetoothConfig.bluetoothAdapter.getRemoteDevice(BluetoothConfig.bindAddress).connectGatt(this, false, mCallback);
    }

    //close 断开连接或放弃连接，且不再回调
    public void disconnect() {
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
        // close stops all callbacks, so no disconnect event will arrive to clear the flag, and it
        // is cleared here instead.
        isConnected = false;
    }

    public void write(String command) {
        // mCharacteristic and mGatt are usable only once discovery has succeeded, so the flag
        // guards both. A command sent while not connected is dropped without notice.
        if (!isConnected) {
            return;
        }
        mCharacteristic.setValue(command.getBytes());
        mGatt.writeCharacteristic(mCharacteristic);
    }

    private BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else {
                isConnected = false;
                sendBroadcast(new Intent("com.beta.broadcast.bluetooth_not_connected"));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(BluetoothConfig.SERVICE_UUID);
            // A missing service or characteristic leaves isConnected false and broadcasts not
            // connected, the same as a lost link.
            mCharacteristic = service == null ? null : service.getCharacteristic(BluetoothConfig.CHARACTERISTIC_UUID);
            //打开地锁的通知
            isConnected = mCharacteristic != null && gatt.setCharacteristicNotification(mCharacteristic, true);
            sendBroadcast(new Intent(isConnected ? "com.beta.broadcast.bluetooth_connected" : "com.beta.broadcast.bluetooth_not_connected"));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The value is decoded with the default charset. Replies LockUtil cannot read give
            // null and are dropped.
            Intent reply = new LockUtil().getReply(new String(characteristic.getValue()));
            if (reply != null) {
                sendBroadcast(reply);
            }
        }
    };
}
