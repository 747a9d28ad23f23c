/*
 * Models a list of room types offered by hotels. Each entry exposes its values both as public
 * fields and through getters and setters, so a value set one way is read back the other way.
 * Numeric values such as space, score, energy bounds and roomRemain are doubles, while id and
 * hotelId are ints. Field declarations are mixed in among the accessors.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class RoomTypeListBean extends BaseBean {

    /**
     * id : 306
     * source : 恒星能源
     * hotelName : 红烧肉
     * areaName : ["红烧肉"]
     * totalPrice : 0.0
     * hotelId : 118
     * lng : -20.0
     * lat : -8.0
     * space : 312.0
     * maxEnergy : 0.0
     * minEnergy : 0.0
     * score : 5.0
     * window : false
     * roomRemain : 0.0
     */

    public List<ResultContentBean> resultContent;

    /**
     * Gives the same list reference as the public field; either route sees the same entries.
     */
    public List<ResultContentBean> getResultContent() {
        return resultContent;
    }

    public void setResultContent(List<ResultContentBean> resultContent) {
        this.resultContent = resultContent;
    }

    public static class ResultContentBean {
        /**
         * distance is held as a String, so any sorting or arithmetic on it needs parsing first.
         */
        public String distance;
        public double lng;
        public boolean kingSizeBed;
        public boolean prepaid;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        /**
         * totalPrice is declared further down, after this accessor pair.
         */
        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * id : 306
         * source : 恒星能源
         * hotelName : 红烧肉
         * areaName : ["红烧肉"]
         * totalPrice : 0.0
         * hotelId : 118
         * lng : -20.0
         * lat : -8.0
         * space : 312.0
         * maxEnergy : 0.0
         * minEnergy : 0.0
         * score : 5.0
         * window : false
         * roomRemain : 0.0
         */
        public double totalPrice;

        /**
         * id is the room type's own id, separate from hotelId; in the sample they differ, 306 and
         * 118.
         */
        public int id;
        public String source;
        public String hotelName;
        public double space;
        public double score;
        /**
         * Nothing here keeps minEnergy at or below maxEnergy; both are 0.0 in the sample.
         */
        public double maxEnergy;
        public double minEnergy;
        public boolean window;
        /**
         * roomRemain is a double here, so a sample value of 0.0 is a count held in floating point.
         */
        public double roomRemain;
        public double lat;
        public int hotelId;
        /**
         * areaName is a list of names, such as the single entry in the sample, and stays null when
         * not assigned.
         */
        public List<String> areaName;

        public boolean isKingSizeBed() {
            return kingSizeBed;
        }

        public void setKingSizeBed(boolean kingSizeBed) {
            this.kingSizeBed = kingSizeBed;
        }

        public boolean isPrepaid() {
            return prepaid;
        }

        public void setPrepaid(boolean prepaid) {
            this.prepaid = prepaid;
        }

        /**
         * hotelHeadImage has no line in the sample comment, and its field is declared just below
         * this pair.
         */
        public String getHotelHeadImage() {
            return hotelHeadImage;
        }

        public void setHotelHeadImage(String hotelHeadImage) {
            this.hotelHeadImage = hotelHeadImage;
        }

        public String hotelHeadImage;

        public int getHotelId() {
            return hotelId;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public double getSpace() {
            return space;
        }

        public void setSpace(double space) {
            this.space = space;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getMaxEnergy() {
            return maxEnergy;
        }

        public void setMaxEnergy(double maxEnergy) {
            this.maxEnergy = maxEnergy;
        }

        public double getMinEnergy() {
            return minEnergy;
        }

        public void setMinEnergy(double minEnergy) {
            this.minEnergy = minEnergy;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isWindow() {
            return window;
        }

        public void setWindow(boolean window) {
            this.window = window;
        }

        public double getRoomRemain() {
            return roomRemain;
        }

        public void setRoomRemain(double roomRemain) {
            this.roomRemain = roomRemain;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public List<String> getAreaName() {
            return areaName;
        }

        public void setAreaName(List<String> areaName) {
            this.areaName = areaName;
        }


    }
}
