package galritix;

import android.content.Context;

/**
 * What the auth facade was started with: the host's context and its init listener, kept from
 * init until uninit.
 */
class AuthEnvironment {
    /**
     * This is created eagerly; fields are plain and unsynchronized, and a second init overwrites
     * the first.
     */
    private static final AuthEnvironment instance = new AuthEnvironment();
    private Context context;
    private AuthListener listener;

    static AuthEnvironment getInstance() {
        return instance;
    }

    void init(Context context, AuthListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * This drops the context and listener so the facade holds no reference to the host after
     * uninit.
     */
    void uninit() {
        context = null;
        listener = null;
    }
}
