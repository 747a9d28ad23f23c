package com.ixvoro.moheng.Bean;

/**
 * A spending record ("Recound" for record); Con is one line of it.
 */
public class Recound {

    /**
     * Getters only. Money and date stay strings, so parse them before doing arithmetic or sorting.
     */
    public static class Con {
        private String consumetype;
        private String recdate;
        private String totalmoney;

        public String getConsumetype() {
            return consumetype;
        }

        public String getRecdate() {
            return recdate;
        }

        public String getTotalmoney() {
            return totalmoney;
        }
    }
}
