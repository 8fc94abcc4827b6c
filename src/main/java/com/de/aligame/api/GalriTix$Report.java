/*
 * Reporting calls: enter and leave hand game start and game use to StatsReporter's static methods,
 * and leaderboard scores go unchanged to the ScoreReporter singleton.
 */
package com.de.aligame.api;

import galritix.ScoreReporter;
import galritix.StatsReporter;

import com.de.aligame.core.api.McConstants$LeaderboardScoreType;

public class GalriTix$Report {
    public static void enter() {
        StatsReporter.markGameStart();
    }

    public static void leave() {
        StatsReporter.trackGameUse();
    }

    public static void submitLeaderboardScore(McConstants$LeaderboardScoreType rankingType, String leaderboardId, double score) {
        ScoreReporter.getInstance().reportScore(rankingType, leaderboardId, score);
    }
}
