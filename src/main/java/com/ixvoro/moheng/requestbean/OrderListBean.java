/*
 * Models a list of orders, each with an sn, status, hotel name, room category, room number, a day
 * count, live and leave dates held as longs, and window, breakfast, discount and evaluated flags.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {


    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * isEvaluate : false
         * isDiscount : true
         * days : 0
         * sn :
         * leaveDate : 1565625600000
         * window : true
         * roomNumber : 1
         * liveDate : 1565606400000
         * twoBreakfast : true
         * status : unpaid
         * category : 标准房
         */

        public boolean isEvaluate;
        public boolean isDiscount;
        /**
         * The sample shows days 0 beside different live and leave values, so nothing here derives
         * days from the dates.
         */
        public int days;
        public String sn;
        public long leaveDate;
        public boolean window;
        public int roomNumber;
        public long liveDate;
        public String hotelName;
        public boolean twoBreakfast;
        /**
         * Free text from the response; the sample shows unpaid.
         */
        public String status;
        public String category;
    }
}
