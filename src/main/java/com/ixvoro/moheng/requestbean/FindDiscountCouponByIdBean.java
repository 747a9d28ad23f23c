/*
 * Holds one discount coupon's details: face value, name, intro, start and end dates as
 * year-month-day strings, and a list of description lines that is null when omitted.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class FindDiscountCouponByIdBean extends BaseBean {


    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * discountPrice : 1.0
         * name : 名称
         * intro : 简介
         * startDate : 2019-12-31
         * endDate : 2019-12-31
         * descriptions : ["描述1","描述2"]
         */

        public double discountPrice;
        public String name;
        public String intro;
        public String startDate;
        public String endDate;
        public List<String> descriptions;
    }
}
