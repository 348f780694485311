/*
 * Shared mutable settings: the server base that request paths are appended to, and the logged-in
 * user.
 */
package com.demo.zhiting.base;

import com.demo.zhiting.bean.UserBean;

public class Constant {
    //服务器地址，运行与测试时指向本机的服务器替身
    public static String BASE_URL = "http://localhost:8080/";
    //当前登录的用户，由登录界面设置
    public static UserBean mCurrentUser;
}
