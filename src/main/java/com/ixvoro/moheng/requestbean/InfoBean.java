/*
 * Holds one member's profile: username, nickname, name, sex, phone, head image, identity number,
 * invite code and an energy value kept as a double.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class InfoBean extends BaseBean {


    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * energy : 1204.11833
         * sex : male
         * identityNumber :
         * name :
         */

        public String username;
        public double energy;
        public String sex;
        public String nickName;
        public String headImg;
        /**
         * Empty in the sample, so callers should expect empty strings as well as null.
         */
        public String identityNumber;
        public String inviteCode;
        public String name;
        public String phone;
    }
}
