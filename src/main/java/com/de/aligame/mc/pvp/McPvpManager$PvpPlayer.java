/*
 * Holds one pvp participant's name and score, with a link back to the owning manager; the score
 * stays 0 until setScore is called.
 */
package com.de.aligame.mc.pvp;

public class McPvpManager$PvpPlayer {
    final McPvpManager manager;
    private String name;
    private int score;

    public McPvpManager$PvpPlayer(McPvpManager manager, String name) {
        this.manager = manager;
        this.name = "";
        this.score = 0;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return this.score;
    }
}
