/*
 * Token login response model; resultContent holds the int memberId, the username and a fresh
 * token, all as public fields.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class TokenLoginBean extends BaseBean {

    /**
     * resultContent : {"memberId":201,"username":"xxxx","token":"<token>"}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * memberId : 201
         * username : xxxx
         * token : <token>
         */

        public int memberId;
        public String username;
        public String token;
    }
}
