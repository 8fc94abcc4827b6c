/*
 * Resource ids for the loading view's height and width dimensions.
 */
package com.yunos.magicsquare.sdk;

public final class R$dimen {
    public static int ali_loadingview_height = 2131034113;
    public static int ali_loadingview_width = 2131034112;
}
