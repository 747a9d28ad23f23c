/*
 * Models an order price calculation. resultContent holds the amount, deposit, energy discount,
 * disparity and its energy discount, and total price, plus a list of order items, each with an
 * occupier, deposit, live date, energy discount and total price. Every value comes from the
 * response; nothing here computes or checks any of them.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class OrderCalculateBean extends BaseBean {


    /**
     * Null until setResultContent is called or the response fills it.
     */
    private ResultContentBean resultContent;

    /**
     * Returns the stored object itself, so changes through it show up in this bean.
     */
    public ResultContentBean getResultContent() {
        return resultContent;
    }

    public void setResultContent(ResultContentBean resultContent) {
        this.resultContent = resultContent;
    }

    /**
     * Order-level totals plus the list of order items they cover.
     */
    public static class ResultContentBean {
        /**
         * amount : 1
         * deposit : 0.0
         * disparityEnergyDiscount : 0.0
         * disparity : 0.0
         * energyDiscount : 0.0
         * orderItems : [{"occupier":"","deposit":0,"liveDate":1575734880000,"energyDiscount":0,"totalPrice":0}]
         * totalPrice : 0.0
         */

        private double amount;
        /**
         * Order-level deposit, 0.0 in the sample; nothing here sums it from the items' deposits.
         */
        private double deposit;
        private double disparityEnergyDiscount;
        private double disparity;
        /**
         * Order-level value, 0.0 in the sample, kept separate from each item's energyDiscount.
         */
        private double energyDiscount;
        /**
         * Order-level total, 0.0 in the sample; it is not derived from the items.
         */
        private double totalPrice;
        /**
         * The sample has amount 1 and one item, but nothing here ties the list length to amount.
         */
        private List<OrderItemsBean> orderItems;

        /**
         * Returns the amount as a double, 1 in the sample.
         */
        public double getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public double getDisparityEnergyDiscount() {
            return disparityEnergyDiscount;
        }

        public void setDisparityEnergyDiscount(double disparityEnergyDiscount) {
            this.disparityEnergyDiscount = disparityEnergyDiscount;
        }

        public double getDisparity() {
            return disparity;
        }

        public void setDisparity(int disparity) {
            this.disparity = disparity;
        }

        public double getEnergyDiscount() {
            return energyDiscount;
        }

        public void setEnergyDiscount(int energyDiscount) {
            this.energyDiscount = energyDiscount;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public void setOrderItems(List<OrderItemsBean> orderItems) {
            this.orderItems = orderItems;
        }

        /**
         * One order item with its own occupier, deposit, date, discount and price.
         */
        public static class OrderItemsBean {
            /**
             * occupier :
             * deposit : 0.0
             * liveDate : 1575734880000
             * energyDiscount : 0.0
             * totalPrice : 0.0
             */

            private String occupier;
            /**
             * Item-level deposit, 0.0 in the sample.
             */
            private double deposit;
            /**
             * Held as a long, as in the sample value 1575734880000.
             */
            private long liveDate;
            private double energyDiscount;
            private double totalPrice;

            public String getOccupier() {
                return occupier;
            }

            public void setOccupier(String occupier) {
                this.occupier = occupier;
            }

            public double getDeposit() {
                return deposit;
            }

            public void setDeposit(double deposit) {
                this.deposit = deposit;
            }

            /**
             * Returns the raw long with no conversion.
             */
            public long getLiveDate() {
                return liveDate;
            }

            public void setLiveDate(long liveDate) {
                this.liveDate = liveDate;
            }

            public double getEnergyDiscount() {
                return energyDiscount;
            }

            public void setEnergyDiscount(double energyDiscount) {
                this.energyDiscount = energyDiscount;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
