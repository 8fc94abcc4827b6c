/*
 * Resource id of the spacing attribute, the same value as the single entry of R$styleable.Loading.
 */
package com.yunos.magicsquare.sdk;

public final class R$attr {
    public static int spacing = 2130771968;
}
