/*
 * Result callback shared by the dialogs: sure carries a row index as text, or null from the retry
 * dialog.
 */
package com.demo.zhiting.view.dialog.inter;

public interface DialogBaseInterface {
    void sure(String type);

    void cancel();
}
