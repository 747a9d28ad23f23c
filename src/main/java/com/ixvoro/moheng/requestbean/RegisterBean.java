/*
 * Registration response model; resultContent carries the new member's int memberId, the username
 * and the session token as plain public fields.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class RegisterBean extends BaseBean {

    /**
     * resultContent : {"memberId":1,"username":"demo_user","token":"<token>"}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * memberId : 1
         * username : demo_user
         * token : <token>
         */

        public int memberId;
        public String username;
        public String token;
    }
}
