// Stand-in: the view library's shared interpolators (com.yunos.magicsquare.anim), absent from the tree.
package com.yunos.magicsquare.anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class Interpolators {
    /** Eases the focus frame into its target. */
    public static final Interpolator DEFAULT = new DecelerateInterpolator();
    /** Slows a list's fling to rest. */
    public static final Interpolator scrollInterpolator = new DecelerateInterpolator();

    private Interpolators() {
    }
}
