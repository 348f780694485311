/*
 * Lists the given plates in list order. Tapping a row closes the dialog and reports that row's
 * position, so the caller maps it back into the same list. For example, the second plate gives
 * "1".
 */
package com.demo.zhiting.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.demo.zhiting.bean.CarNumberBean;
import com.demo.zhiting.view.dialog.inter.DialogBaseInterface;

import java.util.List;

/**
 * 列出车牌，选中的行号以十进制字符串交给 sure()。
 */
public class ChooseCarNumberDialog implements DialogInterface.OnClickListener {
    private AlertDialog.Builder mBuilder;
    private DialogBaseInterface mInterface;

    public ChooseCarNumberDialog(Context context, List<CarNumberBean.ListBean> list) {
        // An empty list gives a dialog with a title and no rows.
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).getLicense();
        }
        mBuilder = new AlertDialog.Builder(context).setTitle("选择车牌").setItems(items, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // setButtonInterface must be called before a row is tapped, since mInterface starts null.
        // cancel() is never called from here.
        mInterface.sure(String.valueOf(which));
    }

    public void setButtonInterface(DialogBaseInterface buttonInterface) {
        mInterface = buttonInterface;
    }

    public void show() {
        // Each call makes and shows a new dialog from the same builder.
        mBuilder.show();
    }
}
