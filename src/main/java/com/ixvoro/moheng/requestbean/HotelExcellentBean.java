/*
 * Models a list of hotels, each with an id, name, logo, head image, tags as one comma-separated
 * string, a score, a whole-number price and a description.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class HotelExcellentBean extends BaseBean {


    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * id : 9
         * tags : 安全健康,公平正义,和平共处
         */

        public int id;
        public String logo;
        public String name;
        public String tags;
        public String headImage;
        public double score;
        public int price;
        public String desc;

    }
}
