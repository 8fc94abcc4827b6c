// Stand-in for the UT analytics service (com.ut.mini.core.g): the app's key pair that the service
// would sign its uploads with.
package com.ut.mini.core.g;

public class b {
    private final String appKey;
    private final String appSecret;

    public b(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
