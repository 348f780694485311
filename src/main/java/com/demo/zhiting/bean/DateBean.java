/*
 * Reply listing booked dates. A field absent from the JSON leaves list null, because Gson only
 * sets what it finds.
 */
package com.demo.zhiting.bean;

import java.util.List;

public class DateBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        //已预约的日期，"年-月-日"
        private String date;

        public String getDate() {
            return date;
        }
    }
}
