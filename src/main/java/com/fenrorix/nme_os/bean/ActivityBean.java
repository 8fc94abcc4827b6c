/*
 * Gson target for the campaign list: a status and a list of campaigns, each with name, state code,
 * type, start and end times, and four image fields, all read as the server sends them.
 */
package com.fenrorix.nme_os.bean;

import java.util.List;

/**
 * The campaign list (Activity/index), read with Gson. activitystatus: 1 not started, 2 running,
 * 3 ended.
 */
public class ActivityBean {
    /**
     * status reads 0 when the field is absent.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String activityname;
        /**
         * The only int in DataBean. A missing value reads 0, which is not one of the three
         * documented codes.
         */
        private int activitystatus;
        private String activitytype;
        /**
         * Start and end times are kept as raw strings, with no parsing or ordering check here.
         */
        private String starttime;
        private String endtime;
        private String startimage;
        private String goimage;
        private String endimage;
        private String activityimage;

        public String getId() {
            return id;
        }

        public String getActivityname() {
            return activityname;
        }

        public int getActivitystatus() {
            return activitystatus;
        }

        public String getActivitytype() {
            return activitytype;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getStartimage() {
            return startimage;
        }

        public String getGoimage() {
            return goimage;
        }

        public String getEndimage() {
            return endimage;
        }

        public String getActivityimage() {
            return activityimage;
        }
    }
}
