/*
 * Callbacks for raising and lowering the lock: success gets a reply bean, failure gets message
 * text.
 */
package com.demo.zhiting.mvpview.controllock;

import com.demo.zhiting.bean.BaseBean;

public interface IControlLockView {
    void upSuccess(BaseBean bean);

    void upFailed(String errorMsg);

    void downSuccess(BaseBean bean);

    void downFailed(String errorMsg);
}
