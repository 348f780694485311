/*
 * Keeps the process-wide instance and starts ServiceBluetooth at launch. connect, disconnect and
 * sendMsg forward to ServiceBluetooth.mService. That field is set only in the service's onCreate,
 * so these calls need the service to exist first.
 */
package com.demo.zhiting.application;

import android.app.Application;
import android.content.Intent;

import com.demo.zhiting.bluetooth.ServiceBluetooth;

/**
 * 启动蓝牙服务，连接、断开和发送命令都交给它。
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        startService(new Intent(this, ServiceBluetooth.class));
    }

    public void connect() {
        ServiceBluetooth.mService.connect();
    }

    public void disconnect() {
        ServiceBluetooth.mService.disconnect();
    }

    public void sendMsg(String command) {
        ServiceBluetooth.mService.write(command);
    }
}
