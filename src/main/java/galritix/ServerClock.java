/*
 * Gives a server-aligned time in milliseconds. It stores the gap between a reported server time
 * and SystemClock.elapsedRealtime, which wall-clock changes on the device do not move.
 */
package galritix;

import android.os.SystemClock;

public class ServerClock {
    private static long offsetMillis = 0;
    private static int offsetSet = 0;

    public static long now() {
        // Until a non-zero server time is set, or after it is cleared with 0, now() falls back to
        // the device wall clock.
        if (offsetSet == 0) {
            return System.currentTimeMillis();
        } else {
            return SystemClock.elapsedRealtime() + offsetMillis;
        }
    }

    public static void setServerTime(long serverTimeMillis) {
        if (serverTimeMillis == 0) {
            offsetMillis = 0;
            offsetSet = 0;
        } else {
            // Example: server time 1,000,000 with elapsedRealtime at 400 gives an offset of
            // 999,600. At elapsedRealtime 1,400, now() then returns 1,001,000.
            offsetMillis = serverTimeMillis - SystemClock.elapsedRealtime();
            offsetSet = 1;
        }
    }
}
