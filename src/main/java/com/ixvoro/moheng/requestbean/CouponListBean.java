/*
 * Models a response listing coupons, each with a type, a discount value, a discountType, a name,
 * an sn code, an expiration held as a long and a show flag that starts false and does not appear
 * among the sample keys.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class CouponListBean extends BaseBean {


    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * type : 类型
         * discount : 1.0
         * expiration : 1571018680000
         * discountType : reduce
         * name : 名字
         * sn : sn001
         */
        public boolean show=false;
        public String type;
        public double discount;
        public long expiration;
        public String discountType;
        public String name;
        public String sn;
    }
}
