/*
 * Mutable holder for one pay-list product, with one getter and setter per field and no logic.
 * Which price is shown and charged is decided by callers from ifactiviting.
 */
package com.fenrorix.nme_os.bean;

/**
 * One product of the pay list, read from the payInfo extra. ifactiviting 1 marks a promotion,
 * whose activityprice is then shown and charged.
 */
public class PayProduct {
    private String imageUrl;
    private String introduce;
    /**
     * Kept as a string, like activityprice, so the amount stays exactly as the server wrote it.
     */
    private String price;
    private String validity;
    private String title;
    private String id;
    /**
     * Defaults to 0 when unset, which is not the promotion value 1.
     */
    private int ifactiviting;
    /**
     * Carried through unchanged for the order request, and never interpreted here.
     */
    private String product_type;
    private String activityprice;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIfactiviting() {
        return ifactiviting;
    }

    public void setIfactiviting(int ifactiviting) {
        this.ifactiviting = ifactiviting;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getActivityprice() {
        return activityprice;
    }

    public void setActivityprice(String activityprice) {
        this.activityprice = activityprice;
    }
}
