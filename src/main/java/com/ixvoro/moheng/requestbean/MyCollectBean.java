/*
 * Models a list of entries, each linking an id to a hotel by hotelId, name and head image. Each
 * entry also has an energy range, score, space, total price, remaining rooms, and window, bed and
 * prepaid flags.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class MyCollectBean extends BaseBean {


    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * maxEnergy : 180.0
         * score : 0
         * minEnergy : 0.0
         * hotelId : 61
         * kingSizeBed : false
         * id : 60
         * window : false
         * roomRemain : 31
         * space : 0.0
         * totalPrice : 0.0
         */

        public double maxEnergy;
        /**
         * A double, shown as 0 in the sample.
         */
        public double score;
        /**
         * Together with maxEnergy it gives the range, 0.0 to 180.0 in the sample.
         */
        public double minEnergy;
        public long hotelId;
        public boolean kingSizeBed;
        public int id;
        public String hotelHeadImage;
        public boolean window;
        /**
         * A count, 31 in the sample.
         */
        public int roomRemain;
        public String hotelName;
        public double space;
        public double totalPrice;
        public boolean prepaid;

    }
}
