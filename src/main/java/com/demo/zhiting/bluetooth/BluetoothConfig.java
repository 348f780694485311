/*
 * Static Bluetooth state shared across classes: the adapter set by MyBlueToolManager, the lock
 * address dialled by ServiceBluetooth.connect, and the UUIDs looked up after service discovery.
 */
package com.demo.zhiting.bluetooth;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

public class BluetoothConfig {
    public static final int CONNECT_CONNECT = 1;
    public static String bindAddress;
    public static BluetoothAdapter bluetoothAdapter;
    public static int DEFAULT_CONNECT;
    //地锁的服务与特征值：命令写入它，回复由它通知
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
