/*
 * Holds a credit limit, kept as a string, and a success flag; only getters are defined.
 */
package com.de.aligame.core.tv.top;

public class TopServiceAccessor$EnableLoanResult {
    private String creditLimit;
    private boolean isSuccess;

    public String getCreditLimit() {
        return creditLimit;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }
}
