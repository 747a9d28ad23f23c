/*
 * Models a list of room entries tied to hotels. Each entry has a hotel id, name and head image,
 * lat and lng as doubles, a distance, an energy range, score, space, total price, remaining rooms,
 * and window, bed and prepaid flags. Fields are private behind getters and setters, and an omitted
 * field keeps its Java default of 0, false or null.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class NearRoomHotelBean extends BaseBean {

    /**
     * Null until setResultContent is called or the response fills it.
     */
    private List<ResultContentBean> resultContent;

    /**
     * Returns the stored list itself, so changes by callers affect this bean.
     */
    public List<ResultContentBean> getResultContent() {
        return resultContent;
    }

    public void setResultContent(List<ResultContentBean> resultContent) {
        this.resultContent = resultContent;
    }

    /**
     * One room entry, holding its hotel's details and its own room details.
     */
    public static class ResultContentBean {
        /**
         * maxEnergy : 180.0
         * score : 0
         * space : 59.0
         * hotelId : 17
         * minEnergy : 0.0
         * id : 44
         * distance : 0.0
         * kingSizeBed : true
         * window : false
         * roomRemain : 12
         * totalPrice : 0.0
         */

        private double maxEnergy;
        /**
         * A double, shown as 0 in the sample.
         */
        private double score;
        /**
         * Coordinates are doubles here, unlike the string lat and lng in HotelAboutBean, so they
         * can be used directly in arithmetic.
         */
        private double lng;
        private double space;
        private int hotelId;
        /**
         * The lower end of the energy range, 0.0 in the sample against a maxEnergy of 180.0.
         */
        private double minEnergy;
        private int id;
        private String hotelHeadImage;
        /**
         * 0.0 in the sample; it also reads 0.0 when absent, so zero alone does not show the field
         * was sent.
         */
        private double distance;
        private boolean kingSizeBed;
        private boolean window;
        /**
         * A count, 12 in the sample.
         */
        private int roomRemain;
        private String hotelName;
        private double lat;
        private double totalPrice;
        /**
         * Not among the sample keys, so it stays false unless set.
         */
        private boolean prepaid;

        public boolean isPrepaid() {
            return prepaid;
        }

        public void setPrepaid(boolean prepaid) {
            this.prepaid = prepaid;
        }

        public int getRoomRemain() {
            return roomRemain;
        }

        public void setRoomRemain(int roomRemain) {
            this.roomRemain = roomRemain;
        }

        public double getMaxEnergy() {
            return maxEnergy;
        }

        public void setMaxEnergy(double maxEnergy) {
            this.maxEnergy = maxEnergy;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        /**
         * Returns the stored double with no conversion.
         */
        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getSpace() {
            return space;
        }

        public void setSpace(double space) {
            this.space = space;
        }

        public int getHotelId() {
            return hotelId;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public double getMinEnergy() {
            return minEnergy;
        }

        public void setMinEnergy(int minEnergy) {
            this.minEnergy = minEnergy;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHotelHeadImage() {
            return hotelHeadImage;
        }

        public void setHotelHeadImage(String hotelHeadImage) {
            this.hotelHeadImage = hotelHeadImage;
        }

        /**
         * Returns the distance as received; nothing here computes it from lat and lng.
         */
        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public boolean isKingSizeBed() {
            return kingSizeBed;
        }

        public void setKingSizeBed(boolean kingSizeBed) {
            this.kingSizeBed = kingSizeBed;
        }

        public boolean isWindow() {
            return window;
        }

        public void setWindow(boolean window) {
            this.window = window;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        /**
         * Returns the stored latitude as a double.
         */
        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
