/*
 * Base screen whose onCreate sets the subclass's layout. Subclasses must call super.onCreate
 * before looking up views, and the class keeps at most one progress dialog open.
 */
package com.demo.zhiting.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * 界面基类：内容取自 getLayoutResource()，并提供进度框。
 */
public abstract class BaseToolBarActivity extends Activity {
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
    }

    protected abstract int getLayoutResource();

    public void showProgressDialog(String msg) {
        // Closing first means a second call never leaves an earlier dialog on screen without a
        // reference to dismiss it.
        closeProgressDialog();
        mProgressDialog = ProgressDialog.show(this, null, msg);
    }

    public void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
