/*
 * The user's id and token, both fixed at construction. Constant.mCurrentUser holds the logged-in
 * one.
 */
package com.demo.zhiting.bean;

public class UserBean {
    private String uid;
    private String token;

    public UserBean(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
