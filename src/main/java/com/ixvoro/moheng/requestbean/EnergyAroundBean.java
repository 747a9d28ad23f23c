package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

/**
 * Response envelope for the energy lying around a position, shaped like OreAroundBean; headImg is
 * the member who lost it.
 */
public class EnergyAroundBean extends BaseBean {

    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * A field missing from the response keeps the Java default: 0, or null for headImg.
         */
        public long id;
        public double lat;
        public double lng;
        /**
         * A double, so the amount can carry a fraction.
         */
        public double energy;
        public String headImg;
    }
}
