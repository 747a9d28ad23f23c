/*
 * Response model listing energy records, each with a long createDate, a fractional energy value
 * such as 33.333333333333336, a name and a type label.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class PowerDetailBean extends BaseBean{

    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * createDate : 1535539400000
         * energy : 33.333333333333336
         * name : 128宾馆-封建迷信
         * type : 在住赠送
         */

        public long createDate;
        public double energy;
        public String name;
        public String type;
    }
}
