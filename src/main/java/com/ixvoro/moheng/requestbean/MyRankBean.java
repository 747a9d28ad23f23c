package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

/**
 * Response envelope for the member's own place in the energy ranking.
 */
public class MyRankBean extends BaseBean {

    /**
     * A single object, unlike the list in EnergyRankBean.
     */
    private ResultContentBean resultContent;

    public ResultContentBean getResultContent() {
        return resultContent;
    }

    public static class ResultContentBean {
        /**
         * A double, so its text always holds the "." the caller cuts at.
         */
        private double energy;
        private String name;
        /**
         * The member's place in the ranking.
         */
        private int ranking;
        private String headImg;

        public double getEnergy() {
            return energy;
        }

        public String getName() {
            return name;
        }

        public int getRanking() {
            return ranking;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
