package com.de.aligame.core.tv.bz.report;

public class ReportConstant {
    /**
     * The business type a tracking report is filed under.
     */
    public enum ReportType {
        /**
         * Reports carry getValue(), so renaming the constant leaves them unchanged.
         */
        BIZ_TYPE_OSTV("ostv");

        private final String value;

        ReportType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
