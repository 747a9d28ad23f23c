package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class OrderPaymentBean extends BaseBean{

    /**
     * resultContent : {"isSkip":true,"info":{"orderString":"<signed order string>"}}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * isSkip : true
         * info : {"orderString":"<signed order string>"}
         */

        public boolean isSkip;
        public InfoBean info;

        /**
         * Holds the signed order string returned with the payment result; its value is passed on
         * as received and is never built or changed here.
         */
        public static class InfoBean {
            /**
             * orderString : <signed order string>
             */

            public String orderString;
        }
    }
}
