/*
 * String resource ids for the loading-view text and for the info, tips and button text used when
 * the network is disconnected.
 */
package com.yunos.magicsquare.sdk;

public final class R$string {
    public static int ali_loadingview_text = 2131099651;
    public static int exchanged_result_network_disconnect_button = 2131099650;
    public static int exchanged_result_network_disconnect_info = 2131099648;
    public static int exchanged_result_network_disconnect_tips = 2131099649;
}
