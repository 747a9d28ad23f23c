/*
 * Models one hotel's detail response. resultContent holds the hotel's name, address, logo, head
 * image, lat and lng as strings, a score, two evaluation counts, a collected flag, a tag string
 * and many amenity flags. It also holds two nested lists: room types, each with a price and an
 * energy discount, and coupons, each with a type and a discount. Every field is private and
 * reached through plain getters and setters. A field the response leaves out keeps its Java
 * default: false, 0, or null for strings and lists.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class HotelAboutBean extends BaseBean {

    /**
     * Null until setResultContent is called or the response fills it; callers reading the nested
     * fields must handle that.
     */
    private ResultContentBean resultContent;

    /**
     * Returns the stored object itself, so changes made through it show up in this bean.
     */
    public ResultContentBean getResultContent() {
        return resultContent;
    }

    public void setResultContent(ResultContentBean resultContent) {
        this.resultContent = resultContent;
    }


    /**
     * Flat holder for the hotel's details, with the two nested lists defined below it.
     */
    public static class ResultContentBean {
        /**
         * Not among the sample keys, so it reads 0 when the response omits it.
         */
        private int orderImageEvaluated;
        /**
         * Like orderImageEvaluated, an int count that falls back to 0 when absent.
         */
        private int orderEvaluated;
        /**
         * isCollected : false
         * parking : false
         * television : true
         * breakfast : false
         * score : 0.0
         * washer : true
         * bathroom : true
         * network : false
         * airConditioner : false
         * slipper : true
         * tags : 喜欢运动
         * bathtub : true
         * waterDispenser : true
         * wiredEquipment : true
         * kingSizeBed : false
         * window : false
         * fridge : false
         * lotion : true
         * towel : true
         * heating : false
         * soap : true
         * paperTowel : true
         * toiletThings : true
         * roomTypes : [{"roomTypeId":55,"kingSizeBed":false,"roomTypePrice":443,"window":false,"breakfast":false,"energyDiscount":0.5,"roomTypeName":"标准房"}]
         * coupons : [{"couponName":"满减优惠","couponType":"reduce","couponDiscount":50,"couponId":55},{"couponName":"暴力雷打折优惠","couponType":"discount","couponDiscount":0.35,"couponId":58}]
         */

        private boolean prepaid;
        /**
         * The field name starts with "is", so its accessors are isCollected and setCollected
         * rather than isIsCollected.
         */
        private boolean isCollected;
        private boolean parking;
        private boolean television;
        private boolean breakfast;
        /**
         * A float score; the sample shows 0.0, the value it also holds when absent.
         */
        private float score;
        private boolean washer;
        /**
         * Longitude is kept as a string, as lat is, so it must be parsed before any numeric use.
         */
        private String lng;
        private boolean bathroom;
        private boolean network;
        private boolean airConditioner;
        private boolean slipper;
        private String name;
        /**
         * One string, not a list; the sample holds a single tag.
         */
        private String tags;
        private String lat;
        private String logo;
        private boolean bathtub;
        private boolean waterDispenser;
        private boolean wiredEquipment;
        /**
         * Hotel-level flag. Each RoomTypesBean carries its own kingSizeBed, window and breakfast,
         * which may differ from these.
         */
        private boolean kingSizeBed;
        private boolean window;
        private String address;
        private boolean fridge;
        private String headImage;
        private boolean lotion;
        private boolean towel;
        private boolean heating;
        private boolean soap;
        private boolean paperTowel;
        private boolean toiletThings;
        /**
         * Null when the response omits roomTypes; the sample has one entry.
         */
        private List<RoomTypesBean> roomTypes;
        /**
         * Null when the response omits coupons; the sample lists two, one of each couponType.
         */
        private List<CouponsBean> coupons;

        /**
         * Not among the sample keys, so it is false unless the response or a caller sets it.
         */
        public boolean isPrepaid() {
            return prepaid;
        }

        public void setPrepaid(boolean prepaid) {
            this.prepaid = prepaid;
        }

        public int getOrderImageEvaluated() {
            return orderImageEvaluated;
        }

        public void setOrderImageEvaluated(int orderImageEvaluated) {
            this.orderImageEvaluated = orderImageEvaluated;
        }

        public int getOrderEvaluated() {
            return orderEvaluated;
        }

        public void setOrderEvaluated(int orderEvaluated) {
            this.orderEvaluated = orderEvaluated;
        }

        public boolean isCollected() {
            return isCollected;
        }

        /**
         * No "this." is needed because the parameter is named collected while the field is
         * isCollected.
         */
        public void setCollected(boolean collected) {
            isCollected = collected;
        }


        public boolean isParking() {
            return parking;
        }

        public void setParking(boolean parking) {
            this.parking = parking;
        }

        public boolean isTelevision() {
            return television;
        }

        public void setTelevision(boolean television) {
            this.television = television;
        }

        public boolean isBreakfast() {
            return breakfast;
        }

        public void setBreakfast(boolean breakfast) {
            this.breakfast = breakfast;
        }

        /**
         * Returns the float as stored, 0.0 in the sample.
         */
        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public boolean isWasher() {
            return washer;
        }

        public void setWasher(boolean washer) {
            this.washer = washer;
        }

        /**
         * Returns the raw text with no parsing or validation.
         */
        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public boolean isBathroom() {
            return bathroom;
        }

        public void setBathroom(boolean bathroom) {
            this.bathroom = bathroom;
        }

        public boolean isNetwork() {
            return network;
        }

        public void setNetwork(boolean network) {
            this.network = network;
        }

        public boolean isAirConditioner() {
            return airConditioner;
        }

        public void setAirConditioner(boolean airConditioner) {
            this.airConditioner = airConditioner;
        }

        public boolean isSlipper() {
            return slipper;
        }

        public void setSlipper(boolean slipper) {
            this.slipper = slipper;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Like getLng, hands back unparsed text.
         */
        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * Returns the single tag string as received.
         */
        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public boolean isBathtub() {
            return bathtub;
        }

        public void setBathtub(boolean bathtub) {
            this.bathtub = bathtub;
        }

        public boolean isWaterDispenser() {
            return waterDispenser;
        }

        public void setWaterDispenser(boolean waterDispenser) {
            this.waterDispenser = waterDispenser;
        }

        public boolean isWiredEquipment() {
            return wiredEquipment;
        }

        public void setWiredEquipment(boolean wiredEquipment) {
            this.wiredEquipment = wiredEquipment;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isFridge() {
            return fridge;
        }

        public void setFridge(boolean fridge) {
            this.fridge = fridge;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public boolean isLotion() {
            return lotion;
        }

        public void setLotion(boolean lotion) {
            this.lotion = lotion;
        }

        public boolean isTowel() {
            return towel;
        }

        public void setTowel(boolean towel) {
            this.towel = towel;
        }

        public boolean isHeating() {
            return heating;
        }

        public void setHeating(boolean heating) {
            this.heating = heating;
        }

        public boolean isSoap() {
            return soap;
        }

        public void setSoap(boolean soap) {
            this.soap = soap;
        }

        public boolean isPaperTowel() {
            return paperTowel;
        }

        public void setPaperTowel(boolean paperTowel) {
            this.paperTowel = paperTowel;
        }

        public boolean isToiletThings() {
            return toiletThings;
        }

        public void setToiletThings(boolean toiletThings) {
            this.toiletThings = toiletThings;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries changes this
         * bean.
         */
        public List<RoomTypesBean> getRoomTypes() {
            return roomTypes;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are seen here.
         */
        public void setRoomTypes(List<RoomTypesBean> roomTypes) {
            this.roomTypes = roomTypes;
        }

        /**
         * Same sharing as getRoomTypes: the returned list is the bean's own.
         */
        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        /**
         * Stores the reference as given, without copying it.
         */
        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }


        /**
         * One room type offered by the hotel, with its own price, energy discount and room flags.
         */
        public static class RoomTypesBean {
            /**
             * roomTypeId : 55
             * kingSizeBed : false
             * roomTypePrice : 443.0
             * window : false
             * breakfast : false
             * energyDiscount : 0.5
             * roomTypeName : 标准房
             */

            private int roomTypeId;
            private boolean kingSizeBed;
            /**
             * The sample gives 443.0 as a float.
             */
            private float roomTypePrice;
            private boolean window;
            private boolean breakfast;
            /**
             * A float, 0.5 in the sample; this class does not apply it to roomTypePrice.
             */
            private float energyDiscount;
            private String roomTypeName;

            /**
             * Identifier from the response, 55 in the sample.
             */
            public int getRoomTypeId() {
                return roomTypeId;
            }

            public void setRoomTypeId(int roomTypeId) {
                this.roomTypeId = roomTypeId;
            }

            public boolean isKingSizeBed() {
                return kingSizeBed;
            }

            public void setKingSizeBed(boolean kingSizeBed) {
                this.kingSizeBed = kingSizeBed;
            }

            /**
             * Returns the price as stored, with no discount applied.
             */
            public float getRoomTypePrice() {
                return roomTypePrice;
            }

            public void setRoomTypePrice(float roomTypePrice) {
                this.roomTypePrice = roomTypePrice;
            }

            public boolean isWindow() {
                return window;
            }

            public void setWindow(boolean window) {
                this.window = window;
            }

            public boolean isBreakfast() {
                return breakfast;
            }

            public void setBreakfast(boolean breakfast) {
                this.breakfast = breakfast;
            }

            /**
             * Returns the raw discount value, leaving its use to callers.
             */
            public float getEnergyDiscount() {
                return energyDiscount;
            }

            public void setEnergyDiscount(float energyDiscount) {
                this.energyDiscount = energyDiscount;
            }

            public String getRoomTypeName() {
                return roomTypeName;
            }

            public void setRoomTypeName(String roomTypeName) {
                this.roomTypeName = roomTypeName;
            }
        }

        /**
         * One coupon offered for the hotel; how couponDiscount is read depends on couponType.
         */
        public static class CouponsBean {
            /**
             * couponName : 满减优惠
             * couponType : reduce
             * couponDiscount : 50.0
             * couponEnergy : 50.0
             * couponId : 55
             */

            private String couponName;
            /**
             * The sample shows the values reduce and discount.
             */
            private String couponType;
            /**
             * The sample pairs reduce with 50 and discount with 0.35, so read this value together
             * with couponType.
             */
            private float couponDiscount;
            /**
             * An int, unlike couponDiscount; it is 0 when the response omits it.
             */
            private int couponEnergy;
            /**
             * Identifier from the response, 55 and 58 in the sample.
             */
            private int couponId;

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            /**
             * Returns the stored float untouched; callers must check getCouponType to read it
             * correctly.
             */
            public float getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(float couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public int getCouponEnergy() {
                return couponEnergy;
            }

            public void setCouponEnergy(int couponEnergy) {
                this.couponEnergy = couponEnergy;
            }

            /**
             * Returns the coupon's id as received.
             */
            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }
        }
    }


}
