// Stand-in for the parking lock, a device: a plain stand-in on Robolectric's Bluetooth shadows, at one
// MAC with its owner's phone, a power level and a raised state, answering in LockUtil's protocol.
package com.demo.zhiting.stub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.demo.zhiting.bluetooth.BluetoothConfig;

import org.robolectric.shadows.ShadowBluetoothDevice;

import static org.robolectric.Shadows.shadowOf;

public class ParkingLock extends BluetoothGattCallback implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BluetoothGattService mService = new BluetoothGattService(BluetoothConfig.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic mCharacteristic = new BluetoothGattCharacteristic(BluetoothConfig.CHARACTERISTIC_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final String mMac;
    private final String mPhone;
    private final int mPower;
    private boolean mRaised;
    private BluetoothGatt mGatt;
    private BluetoothGattCallback mApp;

    // Only a connection to this MAC reaches the lock; elsewhere nothing answers.
    public ParkingLock(String mac, String phone, int power, boolean raised) {
        mMac = mac;
        mPhone = phone;
        mPower = power;
        mRaised = raised;
        mService.addCharacteristic(mCharacteristic);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setGattConnectionInterceptor(this);
    }

    // The lock stands between the link and the app's callback to see what is written.
    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        mGatt = gatt;
        mApp = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).addDiscoverableService(mService);
        shadowOf(gatt).allowCharacteristicNotification(mCharacteristic);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                shadowOf(mGatt).notifyConnection(mMac);
            }
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        mApp.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        mApp.onServicesDiscovered(gatt, status);
    }

    // command "phone:TYPE"; UP and DOWN are refused where the lock already stands
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        String[] command = new String(characteristic.getValue()).split(":");
        boolean up = command[1].equals("UP");
        if (!command[0].equals(mPhone)) {
            send("RE_REQUEST_COMMAND_N");
        } else if (command[1].equals("SHENG_JIANG_STATE")) {
            send(mRaised ? "RE_SHENG_JIANG_STATE_Y" : "RE_SHENG_JIANG_STATE_N");
        } else if (command[1].equals("POWER")) {
            send("RE_POWER:" + mPower);
        } else {
            send("RE_" + command[1] + (mRaised == up ? "_N" : "_Y"));
            mRaised = up;
        }
    }

    // Notifies a reply a moment later.
    public void send(final String reply) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCharacteristic.setValue(reply.getBytes());
                mApp.onCharacteristicChanged(mGatt, mCharacteristic, reply.getBytes());
            }
        });
    }

    public void disconnect() {
        shadowOf(mGatt).notifyDisconnection(mMac);
    }
}
