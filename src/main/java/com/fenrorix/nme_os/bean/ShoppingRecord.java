package com.fenrorix.nme_os.bean;

/**
 * One paid order of the purchase list: its number in the list, product name, price, purchase
 * time and the days left.
 */
public class ShoppingRecord {
    /**
     * Immutable. Every field is the string given to the constructor, with no parsing or checks.
     */
    private final String no;
    private final String name;
    private final String price;
    private final String time;
    private final String periodDate;

    public ShoppingRecord(String no, String name, String price, String time, String periodDate) {
        this.no = no;
        this.name = name;
        this.price = price;
        this.time = time;
        this.periodDate = periodDate;
    }

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getPeriodDate() {
        return periodDate;
    }
}
