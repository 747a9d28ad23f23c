/*
 * Models one area's ore data. resultContent carries an areaId, a total energy, a close time held
 * as a long, an isDig flag, a nickname and head image, and a list of ore entries, each with an
 * energy and an id.
 */
package com.ixvoro.moheng.requestbean;

import android.annotation.SuppressLint;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

/**
 * Suppresses Android Lint's ParcelCreator warning for this class.
 */
@SuppressLint("ParcelCreator")
public class IntoOreBean extends BaseBean {


    /**
     * resultContent : {"orelist":[{"energy":5,"id":7},{"energy":0.45787,"id":6720}],"energy":5.45787,"closeDate":1576224000000,"areaId":631,"isDig":false}
     */

    public ResultContentBean resultContent;

    public static class ResultContentBean {
        /**
         * orelist : [{"energy":5,"id":7},{"energy":0.45787,"id":6720}]
         * energy : 5.45787
         * closeDate : 1576224000000
         * areaId : 631
         * isDig : false
         */

        public double energy;
        public long closeDate;
        public String nickName;
        public String headImg;
        public long areaId;
        public boolean isDig;
        /**
         * In the sample, the top-level energy 5.45787 equals the sum of the two entries, 5 +
         * 0.45787; this class does not compute or check that sum.
         */
        public List<OrelistBean> orelist;

        public static class OrelistBean {
            /**
             * energy : 5.0
             * id : 7
             */

            public double energy;
            public long id;
        }
    }
}
