/*
 * Style resource ids for two dialog styles and for the option menu dialog animation style.
 */
package com.yunos.magicsquare.sdk;

public final class R$style {
    public static int MyDialog = 2131165186;
    public static int dialog = 2131165184;
    public static int optionMenuDialogAnim = 2131165185;
}
