/*
 * Layout resource ids for the smart dialog and for one item inside it.
 */
package com.yunos.magicsquare.sdk;

public final class R$layout {
    public static int ali_smart_dialog_item = 2130903040;
    public static int ali_smart_dialog_layout = 2130903041;
}
