/*
 * Models room type details for a hotel, unlike the sibling models, through private fields reached
 * only by getters and setters. Besides the sample's bathroom, kingSizeBed, window, hotelName,
 * space and network, it also holds breakfast, prepaid, an int roomRemain and a list of image
 * strings.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class RoomTypeAboutBean extends BaseBean {

    /**
     * resultContent : {"bathroom":true,"kingSizeBed":false,"window":true,"hotelName":"27宾馆","space":25,"network":true}
     */

    private ResultContentBean resultContent;

    public ResultContentBean getResultContent() {
        return resultContent;
    }

    public void setResultContent(ResultContentBean resultContent) {
        this.resultContent = resultContent;
    }

    public static class ResultContentBean {


        /**
         * bathroom : true
         * kingSizeBed : false
         * window : true
         * hotelName : 27宾馆
         * space : 25
         * network : true
         */

        private boolean breakfast;
        private boolean prepaid;
        /**
         * roomRemain is an int here, while the room list model stores the same name as a double.
         */
        private int roomRemain;
        private boolean bathroom;
        private boolean kingSizeBed;
        private boolean window;
        private String hotelName;
        private int space;
        private boolean network;
        /**
         * Left null when not assigned, so callers must check before iterating.
         */
        private List<String> roomTypeImages;

        public boolean isBreakfast() {
            return breakfast;
        }

        public void setBreakfast(boolean breakfast) {
            this.breakfast = breakfast;
        }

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

        public boolean isBathroom() {
            return bathroom;
        }

        public void setBathroom(boolean bathroom) {
            this.bathroom = bathroom;
        }

        public int getSpace() {
            return space;
        }

        public void setSpace(int space) {
            this.space = space;
        }

        public boolean isNetwork() {
            return network;
        }

        public void setNetwork(boolean network) {
            this.network = network;
        }

        /**
         * Returns the stored list itself, so changes made by a caller show up in this object.
         */
        public List<String> getRoomTypeImages() {
            return roomTypeImages;
        }

        public void setRoomTypeImages(List<String> roomTypeImages) {
            this.roomTypeImages = roomTypeImages;
        }
    }
}
