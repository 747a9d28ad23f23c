package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

/**
 * Response envelope for a created order: its sn, which the payment call takes.
 */
public class OrderCreatBean extends BaseBean {

    private ResultContentBean resultContent;

    public ResultContentBean getResultContent() {
        return resultContent;
    }

    public static class ResultContentBean {
        /**
         * The new order's number, passed on to the payment request.
         */
        private String sn;

        public String getSn() {
            return sn;
        }
    }
}
