/*
 * Response envelope holding one ranking page as a list of entries. Each entry has a name, an
 * energy value and an avatar URL, readable through getters only.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

/**
 * Response envelope for one page of the energy ranking, highest first.
 */
public class EnergyRankBean extends BaseBean {

    private List<ResultContentBean> resultContent;

    public List<ResultContentBean> getResultContent() {
        return resultContent;
    }

    public static class ResultContentBean {
        private String name;
        private double energy;
        private String headImg;

        public String getName() {
            return name;
        }

        /**
         * Energy is a double, so its text form always carries a decimal point.
         */
        public double getEnergy() {
            return energy;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
