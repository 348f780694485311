/*
 * Lets the user pick dates on a week calendar for a park and hands them, with the park details and
 * a chosen plate, to SureActivity. On create it shows the park name and address from the intent
 * and asks the presenter for the user's plates. The first plate returned is selected, and each
 * selection asks the presenter for that plate's dates in the current month, which are marked on
 * the calendar through setHasChecklist. The confirm button checks that a date and a plate are both
 * chosen before it starts the next screen.
 */
package com.demo.zhiting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.demo.zhiting.R;
import com.demo.zhiting.base.BaseToolBarActivity;
import com.demo.zhiting.base.Constant;
import com.demo.zhiting.bean.CarNumberBean;
import com.demo.zhiting.bean.DateBean;
import com.demo.zhiting.mvppresenter.date.DatePresenter;
import com.demo.zhiting.mvpview.date.IDateView;
import com.demo.zhiting.util.ToastUtil;
import com.demo.zhiting.view.dialog.ChooseCarNumberDialog;
import com.demo.zhiting.view.dialog.inter.DialogBaseInterface;
import com.loonggg.weekcalendar.entity.CalendarData;
import com.loonggg.weekcalendar.view.WeekCalendar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateActivity extends BaseToolBarActivity implements IDateView {
    @Bind(R.id.week_calendar)
    WeekCalendar mWk;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.car_number)
    TextView mCarNumber;
    private DatePresenter mPresenter = new DatePresenter(this);
    private CarNumberBean.ListBean mBean;
    /**
     * Static handle to the live instance. onCreate sets it, and onDestroy clears it only if it
     * still points here, so destroying an older instance does not wipe a newer one.
     */
    public static DateActivity mInstance;
    private List<CarNumberBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mInstance = this;
        String address = getIntent().getStringExtra("address");
        String park_name = getIntent().getStringExtra("park_name");
        mName.setText(park_name);
        mAddress.setText(address);
        mPresenter.getCarNumber(Constant.mCurrentUser.getUid(), Constant.mCurrentUser.getToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @OnClick(R.id.sure_date)
    void onSureClick() {
        // The checks run in order: no selected date first, then no plate, which is the case when
        // the plate list came back empty.
        if (mWk.getSelectDates().size() == 0) {
            ToastUtil.showToast(this, "请选择日期");
        } else if (mBean == null) {
            ToastUtil.showToast(this, "获取车牌失败");
        } else {
            Intent i = new Intent(DateActivity.this, SureActivity.class);
            // This is a runtime cast, so the list the calendar returns must itself be Serializable
            // or the cast throws.
            i.putExtra("data", (Serializable) mWk.getSelectDates());
            i.putExtra("money", getIntent().getStringExtra("money"));
            i.putExtra("des", getIntent().getStringExtra("des"));
            i.putExtra("name", mName.getText().toString());
            i.putExtra("address", mAddress.getText().toString());
            i.putExtra("number", mBean.getLicense());
            i.putExtra("park_id", getIntent().getStringExtra("park_id"));
            startActivity(i);
        }
    }

    @Override
    protected int getLayoutResource() {
        // Besides returning the layout id, this adjusts the window: the content view's first child
        // is set to fit system windows, the navigation bar is made translucent and the status bar
        // transparent.
        ViewGroup contentFrameLayout = this.findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        // Each call is gated by the API level that added it.
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parentView.setFitsSystemWindows(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        return R.layout.activity_data;
    }

    @OnCheckedChanged(R.id.sale_date)
    void onCheckChang(boolean ischeck) {
        // The toggle checks or clears every date on the calendar at once.
        mWk.setCheckAll(ischeck);
    }

    @OnClick(R.id.car_number)
    void onCarNumberClick(View v) {
        ChooseCarNumberDialog dialog = new ChooseCarNumberDialog(this, list);
        dialog.setButtonInterface(new DialogBaseInterface() {
            @Override
            public void sure(String type) {
                // The dialog reports the chosen row as a decimal string, used as an index into
                // list.
                int index = Integer.parseInt(type);
                mBean = list.get(index);
                // Masks the plate by keeping the first two characters and everything from the
                // sixth on: "ABCDEFG" becomes "AB***FG" and "ABCDE" becomes "AB***". A plate
                // shorter than five characters throws.
                String number = mBean.getLicense().substring(0, 2) + "***" + mBean.getLicense().substring(5, mBean.getLicense().length());
                mCarNumber.setText(number);
                // Picking a plate reloads the dates for that plate.
                getDate(list.get(index).getLicense());
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void getDateSuccess(DateBean bean) {
        ArrayList<CalendarData> dates = new ArrayList<>();
        // Each date must be "year-month-day" with numeric parts, or parseInt throws.
        for (int i = 0; i < bean.getList().size(); i++) {
            String[] date = bean.getList().get(i).getDate().split("-");
            CalendarData item = new CalendarData(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            dates.add(item);
        }
        // The parsed dates go to the calendar in a single call after the loop.
        mWk.setHasChecklist(dates);
    }

    @Override
    public void getDateFailed(String errorMsg) {

    }

    @Override
    public void getCarNumberSuccess(CarNumberBean bean) {
        // An empty list leaves mBean null, so confirming shows the plate error and no dates are
        // requested.
        if (bean.getList().size() > 0) {
            list = bean.getList();
            mBean = list.get(0);
            String number = mBean.getLicense().substring(0, 2) + "***" + mBean.getLicense().substring(5, mBean.getLicense().length());
            mCarNumber.setText(number);
            getDate(list.get(0).getLicense());
        }
    }

    private void getDate(String id) {
        String parkId = getIntent().getStringExtra("park_id");

        Date date = new Date();
        // The pattern "yyyy-M-d" drops leading zeros, so the month is sent as "3", not "03", in
        // the "year-month" argument.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        String currentDate = sdf.format(date);
        int year = Integer.parseInt(currentDate.split("-")[0]);
        int month = Integer.parseInt(currentDate.split("-")[1]);
        // Requests the whole current month for this plate and park; the day part is discarded.
        mPresenter.getDate(Constant.mCurrentUser.getUid(), Constant.mCurrentUser.getToken(),id,parkId, year + "-" + month  );

    }

    @Override
    public void getCarNumberFailed(String errorMsg) {

    }
}
