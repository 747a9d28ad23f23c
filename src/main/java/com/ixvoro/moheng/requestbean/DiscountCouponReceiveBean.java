/*
 * Carries one received coupon's face value, name and intro in a single nested resultContent
 * object.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class DiscountCouponReceiveBean extends BaseBean {


    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * discountPrice : 面额
         * name : 名字
         * intro : 简介
         */

        public double discountPrice;
        public String name;
        public String intro;
    }
}
