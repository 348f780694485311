/*
 * Fetches plates and booked dates over HTTP GET. Each public method passes an endpoint name and
 * name/value pairs to request. A new thread builds the URL, parses the JSON with Gson into the
 * given bean type, and posts the outcome to the main looper. There the outcome is routed by type:
 * DateBean goes to the date callbacks and any other type to the plate callbacks. A failure carries
 * either the server's message or the exception's text.
 */
package com.demo.zhiting.mvppresenter.date;

import android.os.Handler;
import android.os.Looper;

import com.demo.zhiting.base.Constant;
import com.demo.zhiting.bean.BaseBean;
import com.demo.zhiting.bean.CarNumberBean;
import com.demo.zhiting.bean.DateBean;
import com.demo.zhiting.mvpview.date.IDateView;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 在子线程请求服务器，结果在主线程交给界面。
 */
public class DatePresenter {
    private IDateView mView;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DatePresenter(IDateView view) {
        mView = view;
    }

    public void getCarNumber(String uid, String token) {
        request(CarNumberBean.class, "getCarNumber", "uid", uid, "token", token);
    }

    public void getDate(String uid, String token, String license, String parkId, String month) {
        request(DateBean.class, "getDate", "uid", uid, "token", token, "license", license, "park_id", parkId, "month", month);
    }

    //params：接口名，之后是参数名与参数值
    private void request(final Class<? extends BaseBean> type, final String... params) {
        new Thread() {
            @Override
            public void run() {
                BaseBean bean = null;
                String error;
                try {
                    StringBuilder url = new StringBuilder(Constant.BASE_URL).append(params[0]);
                    for (int i = 1; i < params.length; i += 2) {
                        // Odd indexes are names and each following entry is its value, which is
                        // URL-encoded. For example, getCarNumber("1","token-1") gives BASE_URL +
                        // "getCarNumber?uid=1&token=token-1". A null value makes encode throw, and
                        // that is caught below as a failure.
                        url.append(i == 1 ? "?" : "&").append(params[i]).append("=").append(URLEncoder.encode(params[i + 1], "UTF-8"));
                    }
                    bean = new Gson().fromJson(new InputStreamReader(new URL(url.toString()).openStream(), "UTF-8"), type);
                    // A null bean makes getStatus throw, which the catch reports as a failure as
                    // well.
                    error = bean.getStatus() == 1 ? null : bean.getMessage();
                } catch (Exception e) {
                    // Covers bad URLs, I/O and JSON errors alike. The view then gets the
                    // exception's class name and message.
                    error = e.toString();
                }
                // Copied into finals for the Runnable. On failure result is null or a bean whose
                // status is not 1.
                final BaseBean result = bean;
                final String errorMsg = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // errorMsg null means status was 1, so only then is the bean cast and
                        // handed over.
                        if (type == DateBean.class && errorMsg == null) {
                            mView.getDateSuccess((DateBean) result);
                        } else if (type == DateBean.class) {
                            mView.getDateFailed(errorMsg);
                        } else if (errorMsg == null) {
                            mView.getCarNumberSuccess((CarNumberBean) result);
                        } else {
                            mView.getCarNumberFailed(errorMsg);
                        }
                    }
                });
            }
        }.start();
    }
}
