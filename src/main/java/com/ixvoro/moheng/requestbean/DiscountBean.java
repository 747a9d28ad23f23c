/*
 * Models one page of discount coupons. resultContent carries the paging counts total, pageNumber,
 * pageSize and totalPages, plus the coupons on that page, each with a price, id, used flag, name,
 * intro and start and end dates kept as strings.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class DiscountBean extends BaseBean {


    /**
     * resultContent : {"total":2,"pageNumber":1,"list":[{"discountPrice":1,"id":3,"isUsed":true,"name":"满20-10","startDate":"2019-10-15","endDate":"2029-10-31","intro":"满减优惠券"},{"discountPrice":1,"id":4,"isUsed":false,"name":"满30-20","startDate":"2019-10-15","endDate":"2019-10-16","intro":"已过期的优惠券"}],"pageSize":20,"totalPages":1}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * total : 2
         * pageNumber : 1
         * list : [{"discountPrice":1,"id":3,"isUsed":true,"name":"满20-10","startDate":"2019-10-15","endDate":"2029-10-31","intro":"满减优惠券"},{"discountPrice":1,"id":4,"isUsed":false,"name":"满30-20","startDate":"2019-10-15","endDate":"2019-10-16","intro":"已过期的优惠券"}]
         * pageSize : 20
         * totalPages : 1
         */

        public int total;
        /**
         * In the sample, total 2 with pageSize 20 gives totalPages 1. All four counts are taken
         * from the response and nothing here recomputes or cross-checks them.
         */
        public int pageNumber;
        public int pageSize;
        public int totalPages;
        /**
         * Null when the response omits list; the sample's total of 2 matches its two entries.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * discountPrice : 1
             * id : 3
             * isUsed : true
             * name : 满20-10
             * startDate : 2019-10-15
             * endDate : 2029-10-31
             * intro : 满减优惠券
             */

            public double discountPrice;
            public int id;
            /**
             * The sample marks one coupon used and one unused, so both states reach this field.
             */
            public boolean isUsed;
            public String name;
            /**
             * Dates stay as year-month-day text and are not parsed here, so comparing them needs a
             * parse step first.
             */
            public String startDate;
            public String endDate;
            public String intro;
        }
    }
}
