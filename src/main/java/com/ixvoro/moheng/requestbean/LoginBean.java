/*
 * Carries the login result nested in resultContent: memberId, token, username and a head image
 * URL, which the sample shows may be empty.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class LoginBean extends BaseBean {
    /**
     * resultContent : {"headImg":"","memberId":2,"token":"<token>","username":"<username>"}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * headImg :
         * memberId : 2
         * token : <token>
         * username : <username>
         */

        public String headImg;
        /**
         * memberId is an int here, while some other beans hold it as a long.
         */
        public int memberId;
        public String token;
        public String username;
    }
}
