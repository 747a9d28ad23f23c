/*
 * Holds a response whose resultContent is a list of media entries, each tying a media item and its
 * URL to a hotel by id and name, with a description, begin and end times held as longs, and an
 * orders value.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class AdBean extends BaseBean {


    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * mediaType : image
         * hotelId : 2
         * begintime : 1568446658000
         * endtime : 1568446658000
         * description : 酒店信息
         * url : xxxxx
         * orders : 0
         */

        public String mediaType;
        public int hotelId;
        public String hotelName;
        /**
         * The sample gives begintime and endtime the same value, so nothing here requires an
         * entry's end to come after its begin.
         */
        public long begintime;
        public long endtime;
        public String description;
        public String url;
        public int orders;
    }
}
