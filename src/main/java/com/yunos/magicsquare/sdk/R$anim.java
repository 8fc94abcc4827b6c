/*
 * Integer resource ids for the two bottom translate animations, held as public non-final static
 * fields.
 */
package com.yunos.magicsquare.sdk;

public final class R$anim {
    public static int translate_bottom_in = 2130968576;
    public static int translate_bottom_out = 2130968577;
}
