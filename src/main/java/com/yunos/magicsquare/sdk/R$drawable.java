/*
 * Resource ids for the dialog background drawable and for four focus-direction drawables: down,
 * left, right and up.
 */
package com.yunos.magicsquare.sdk;

public final class R$drawable {
    public static int alisdk_dialog_bg = 2130837504;
    public static int alisdk_focus_down = 2130837505;
    public static int alisdk_focus_left = 2130837506;
    public static int alisdk_focus_right = 2130837507;
    public static int alisdk_focus_up = 2130837508;
}
