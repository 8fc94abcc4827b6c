/*
 * Three pvp stages, each carrying a short code that is sent in web parameters and stored results,
 * and a label used in log messages.
 */
package com.de.aligame.mc.pvp;

enum McPvpManager$PvpState {
    PVP_ST_READY("1", "Ready"),
    PVP_ST_PLAYER_1_PLAYING("2", "P1_Playing"),
    PVP_ST_PLAYER_2_PLAYING("3", "P2_Playing");

    private String code;
    private String label;

    private McPvpManager$PvpState(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }
}
