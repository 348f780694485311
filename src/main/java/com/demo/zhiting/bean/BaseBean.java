/*
 * Gson fills these private fields by name from the reply JSON. The subclasses add a list to them.
 */
package com.demo.zhiting.bean;

/**
 * 服务器应答：status 为 1 表示成功，否则 message 说明原因。
 */
public class BaseBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
