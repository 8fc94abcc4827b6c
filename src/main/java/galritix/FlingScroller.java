package galritix;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * The fling speeds of the SDK's screens, read from the host's display at init.
 */
class FlingScroller {
    private static final FlingScroller instance = new FlingScroller();
    private int minimumVelocity;
    private int maximumVelocity;

    static FlingScroller getInstance() {
        return instance;
    }

    /**
     * Both values stay 0 until init runs; they are density-scaled for the given context.
     */
    void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }
}
