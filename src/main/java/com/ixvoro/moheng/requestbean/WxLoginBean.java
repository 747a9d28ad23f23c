/*
 * WeChat login response model; resultContent holds only memberId, typed long here unlike the int
 * in the other login models, and a token.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class WxLoginBean extends BaseBean{

    /**
     * resultContent : {"memberId":201,"token":"<token>"}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * memberId : 201
         * token : <token>
         */

        public long memberId;
        public String token;
    }
}
