/*
 * Response envelope for one order's detail: dates, stay length, room options, amount, status and
 * contact fields, readable through getters only.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

/**
 * Response envelope for one order's detail. Dates are epoch milliseconds.
 */
public class OderDingdBean extends BaseBean {

    private ResultContentBean resultContent;

    public ResultContentBean getResultContent() {
        return resultContent;
    }

    /**
     * Plain holder of the order fields. Nothing here computes or checks them, so days, for
     * example, is not derived from the two dates.
     */
    public static class ResultContentBean {
        /**
         * The text drawn as the check-in QR code.
         */
        private String url;
        private long liveDate;
        private long leaveDate;
        private long createDate;
        private String contact;
        private String hotelName;
        private int days;
        /**
         * The three room options are plain booleans, so a flag never set reads as false.
         */
        private boolean breakfast;
        private boolean window;
        private boolean kingSizeBed;
        /**
         * Status is text, so callers compare strings rather than codes.
         */
        private String status;
        private double amount;
        private String roomTypeName;
        /**
         * Primitive fields such as days, roomNumber and amount read 0 when never set, while the
         * string fields read null.
         */
        private int roomNumber;
        private String occupier;
        private String phone;
        private String sn;
        private String customerServiceTel;

        public String getUrl() {
            return url;
        }

        public long getLiveDate() {
            return liveDate;
        }

        public long getLeaveDate() {
            return leaveDate;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getContact() {
            return contact;
        }

        public String getHotelName() {
            return hotelName;
        }

        public int getDays() {
            return days;
        }

        public boolean isBreakfast() {
            return breakfast;
        }

        public boolean isWindow() {
            return window;
        }

        public boolean isKingSizeBed() {
            return kingSizeBed;
        }

        public String getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public int getRoomNumber() {
            return roomNumber;
        }

        public String getOccupier() {
            return occupier;
        }

        public String getPhone() {
            return phone;
        }

        public String getSn() {
            return sn;
        }

        public String getCustomerServiceTel() {
            return customerServiceTel;
        }
    }
}
