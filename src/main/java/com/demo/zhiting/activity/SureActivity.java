/*
 * Shows the booking handed over by the date screen as one text block. Each extra goes on its own
 * line with a label, so the name, address, plate, dates, amount, description and park id read top
 * to bottom.
 */
package com.demo.zhiting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.demo.zhiting.R;
import com.demo.zhiting.base.BaseToolBarActivity;

/**
 * 确认预约：显示日期界面交来的内容。
 */
public class SureActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content view from getLayoutResource, so findViewById works only
        // after this call.
        super.onCreate(savedInstanceState);
        // String concatenation prints an absent extra as null. The data extra is printed through
        // its own toString, which the tests see as [year-month-day].
        Intent i = getIntent();
        ((TextView) findViewById(R.id.sure_info)).setText(i.getStringExtra("name") + "\n" + i.getStringExtra("address")
                + "\n车牌：" + i.getStringExtra("number") + "\n日期：" + i.getSerializableExtra("data")
                + "\n金额：" + i.getStringExtra("money") + "\n" + i.getStringExtra("des") + "\n车场编号：" + i.getStringExtra("park_id"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sure;
    }
}
