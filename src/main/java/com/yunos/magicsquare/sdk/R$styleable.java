/*
 * Attribute array for the Loading styleable; Loading_spacing = 0 is the index of the spacing
 * attribute within that array.
 */
package com.yunos.magicsquare.sdk;

public final class R$styleable {
    public static final int[] Loading = {2130771968};
    public static final int Loading_spacing = 0;
}
