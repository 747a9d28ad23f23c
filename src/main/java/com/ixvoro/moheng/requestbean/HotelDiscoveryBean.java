/*
 * Models a list of hotels, each with an id, name, tags as one comma-separated string, a
 * description, a price, a logo, a head image and a score.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class HotelDiscoveryBean extends BaseBean {
    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * id : 2
         * tags : 标签多多,标签少少,美如花,笑依然
         * desc : 酒店特色
         * price : 302.0
         * score : 0.0
         */

        public int id;
        public String name;
        public String tags;
        public String desc;
        /**
         * A boxed Double, so price is null rather than 0 when the response omits it.
         */
        public Double price;
        public String logo;
        public String headImage;
        public double score;
    }
}
