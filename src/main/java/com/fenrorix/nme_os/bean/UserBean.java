package com.fenrorix.nme_os.bean;

/**
 * The user this device is registered as (User/addau).
 */
public class UserBean {
    /**
     * userName can be set, but this class has no getter for it.
     */
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
