/*
 * Sends leaderboard scores as tracking log records. Each report builds a TrackingEvent from the
 * score type's name, the key, the score and the current time, then records its JSON remotely under
 * a fixed report type with no result callback.
 */
package galritix;

import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.tv.bz.report.ReportConstant;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.api.McConstants$LeaderboardScoreType;

public class ScoreReporter {

    private static ScoreReporter instance;

    private ScoreReporter() {

    }

    /**
     * Creates the instance on first use, checking again under the class lock so racing callers get
     * a single instance.
     */
    public static ScoreReporter getInstance() {
        if (instance == null) {
            synchronized (ScoreReporter.class) {
                if (instance == null) {
                    instance = new ScoreReporter();
                }
            }
        }
        return instance;
    }

    public void reportScore(McConstants$LeaderboardScoreType type, String key, double score) {
        TrackingEvent event = new TrackingEvent(type.getName(), key, score, System.currentTimeMillis());
        TopServiceAccessor.getInstance().recordTrackLog(ReportConstant.ReportType.BIZ_TYPE_OSTV, event.toJson(), null);

    }

}
