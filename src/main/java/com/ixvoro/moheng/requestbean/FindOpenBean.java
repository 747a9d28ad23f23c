/*
 * Carries the memberId and token from a response, nested in resultContent, with memberId held as a
 * long.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class FindOpenBean extends BaseBean {

    /**
     * resultContent : {"memberId":75,"token":"<token>"}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * memberId : 75
         * token : <token>
         */

        public long memberId;
        public String token;
    }
}
