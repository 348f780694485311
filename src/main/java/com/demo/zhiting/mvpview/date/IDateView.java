/*
 * What DatePresenter reports, always on the main thread: a bean whose status was 1, or the error
 * text.
 */
package com.demo.zhiting.mvpview.date;

import com.demo.zhiting.bean.CarNumberBean;
import com.demo.zhiting.bean.DateBean;

public interface IDateView {
    void getDateSuccess(DateBean bean);

    void getDateFailed(String errorMsg);

    void getCarNumberSuccess(CarNumberBean bean);

    void getCarNumberFailed(String errorMsg);
}
