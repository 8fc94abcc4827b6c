/*
 * Holds, in one lazily created instance, the session token and the name of the selected
 * environment. initWithOptions takes the environment name from the TopEnvironment and stores the
 * url argument as the session token. setSessionToken can later replace that token, and isLoggedIn
 * reports on whatever is stored at the time.
 */
package galritix;

import android.text.TextUtils;

public final class AuthSession {
    private static AuthSession instance;

    /**
     * The instance is created lazily. A second null check inside the class lock keeps two racing
     * threads from building two instances.
     */
    public static AuthSession getInstance() {
        if (instance == null) {
            synchronized (AuthSession.class) {
                if (instance == null) {
                    instance = new AuthSession();
                }
            }
        }
        return instance;
    }

    private String sessionToken;
    private String envName;

    private AuthSession() {
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void init(String appKey, String appSecret, TopEnvironment env, String url) {
        initWithOptions(appKey, appSecret, true, env, url);
    }

    public void initWithOptions(String appKey, String appSecret, boolean checkTicketStatus, TopEnvironment env, String url) {
        // env must be non-null, or getName throws NullPointerException.
        envName = env.getName();
        sessionToken = url;
    }

    public String getEnvName() {
        return envName;
    }

    public String getSessionToken() {
        return sessionToken;
    }
    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one counts as logged out.
        return  (!TextUtils.isEmpty(sessionToken));
    }
}
