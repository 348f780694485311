/*
 * Keeps the view it is given and calls none of that view's methods.
 */
package com.demo.zhiting.mvppresenter.controllock;

import com.demo.zhiting.mvpview.controllock.IControlLockView;

public class ControlLockPresenter {
    private IControlLockView mView;

    public ControlLockPresenter(IControlLockView view) {
        mView = view;
    }
}
