/*
 * Asks whether to retry the Bluetooth link. Only the positive button reports back, and cancel just
 * closes the dialog without calling cancel().
 */
package com.demo.zhiting.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.demo.zhiting.view.dialog.inter.DialogBaseInterface;

/**
 * 提示蓝牙连接失败：确定重新连接，取消则不连接。
 */
public class ConnectFailDialog implements DialogInterface.OnClickListener {
    private AlertDialog.Builder mBuilder;
    private DialogBaseInterface mInterface;

    public ConnectFailDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context).setMessage("蓝牙连接失败，是否重新连接？")
                .setPositiveButton("重新连接", this).setNegativeButton("取消", null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored because only the positive button has this listener. The callback gets
        // null, and mInterface must be set before the tap.
        mInterface.sure(null);
    }

    public void setButtonInterface(DialogBaseInterface buttonInterface) {
        mInterface = buttonInterface;
    }

    public void show() {
        mBuilder.show();
    }
}
