/*
 * Models a list of energy records between an origin member and a direction member. Each record
 * carries both members' names, head image URLs and content text, an energy type and name,
 * increased and reduced amounts, and create and receive times held as longs.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class EnergyRecordListBean extends BaseBean {


    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * directionMemberContent : 交易用户
         * createDate : 1570787340000
         * receiveDate : 1570787340000
         * directionMemberHeadImg : http://127.0.0.1:8080/upload/image/directionHeadImg.jpg
         * increaseEnergy : 10.0
         * originMemberHeadImg : http://127.0.0.1:8080/upload/image/originHeadImg.jpg
         * energyName : 能量管理
         * originMemberName : 原始用户
         * directionMemberName : 交易用户
         * energyType : tranfer
         * reduceEnergy : 10.0
         * originMemberContent : 原始用户
         */

        public String directionMemberContent;
        public long createDate;
        public long receiveDate;
        public String directionMemberHeadImg;
        public double increaseEnergy;
        public String originMemberHeadImg;
        public String energyName;
        public String originMemberName;
        public String directionMemberName;
        /**
         * The sample value is spelled tranfer, so any comparison against this field has to use
         * that exact text.
         */
        public String energyType;
        public int reduceEnergy;
        public String originMemberContent;
    }
}
