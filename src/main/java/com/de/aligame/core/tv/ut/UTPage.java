package com.de.aligame.core.tv.ut;

/**
 * The pages that StatsReporter reports as viewed, by their page names.
 */
public enum UTPage {
    CECEK_PROTOCOL("Page_cecek_protocol"),
    CONFIRM_BACK("Page_confirm_back"),
    CONFIRM_PROTOCOL("Page_confirm_protocol"),
    QRCODE("Page_qrcode");

    private final String name;

    UTPage(String name) {
        this.name = name;
    }

    /**
     * Reports send a(), the page string, not the constant's name.
     */
    public String a() {
        return name;
    }
}
