/*
 * Reply listing the user's plates, each a license string. The plate dialog shows them in this
 * order and reports back an index into it.
 */
package com.demo.zhiting.bean;

import java.util.List;

public class CarNumberBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String license;

        public String getLicense() {
            return license;
        }
    }
}
