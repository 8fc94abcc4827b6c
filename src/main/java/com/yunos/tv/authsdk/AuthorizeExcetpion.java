/*
 * Checked exception for authorization failures, with no-argument, message and cause constructors.
 */
package com.yunos.tv.authsdk;

public class AuthorizeExcetpion extends Exception {
    public AuthorizeExcetpion() {
    }

    public AuthorizeExcetpion(String detailMessage) {
        super(detailMessage);
    }

    public AuthorizeExcetpion(Throwable throwable) {
        super(throwable);
    }
}
