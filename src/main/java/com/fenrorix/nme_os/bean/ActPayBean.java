/*
 * Gson target for the pay-center response of one campaign: a status and a list of items, each with
 * prices, intro, deadline and product type, all kept as the strings the server sends.
 */
package com.fenrorix.nme_os.bean;

import java.util.List;

/**
 * The items of one campaign's pay center (Activity/activitycontent), read with Gson.
 */
public class ActPayBean {
    private int status;
    /**
     * Gson leaves this null when the response has no data field, and status reads 0 when absent.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String contentname;
        private String contenttype;
        private String image;
        /**
         * Both prices are strings, so callers must parse them before any arithmetic.
         */
        private String price;
        private String activityprice;
        private String intro;
        /**
         * The deadline is a raw string, and nothing here parses or checks it.
         */
        private String deadline;
        private String product_type;

        public String getId() {
            return id;
        }

        public String getContentname() {
            return contentname;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getActivityprice() {
            return activityprice;
        }

        public String getIntro() {
            return intro;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getProduct_type() {
            return product_type;
        }
    }
}
