/*
 * Stores the device's adapter in BluetoothConfig for ServiceBluetooth.connect and asks to turn
 * Bluetooth on if it is off. enable() returns before the radio is actually on.
 */
package com.demo.zhiting.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class MyBlueToolManager {
    //取得蓝牙适配器，未打开则打开
    public static void checkBlueTooth(Activity activity) {
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothConfig.bluetoothAdapter = manager.getAdapter();
        if (!BluetoothConfig.bluetoothAdapter.isEnabled()) {
            BluetoothConfig.bluetoothAdapter.enable();
        }
    }
}
