// Stand-in for the UT analytics service (com.ut.mini): its crash reporter, which has nothing to do
// here once turned on.
package com.ut.mini;

public class g_2 {
    private static final g_2 instance = new g_2();
    private boolean enabled;

    public static g_2 getInstance() {
        return instance;
    }

    public void a() {
        enabled = true;
    }
}
