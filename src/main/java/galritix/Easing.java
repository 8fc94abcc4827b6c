/*
 * Base for easing curves that can serve as Android interpolators. getInterpolation calls ease(t,
 * 0, 1, 1), so each curve starts at 0 and changes by 1.
 */
package galritix;

import android.view.animation.Interpolator;

public abstract class Easing implements Interpolator {

    public static final Easing circularEase = new CircularEaseInOut();
    public static final Easing exponentialEase = new ExponentialEaseOut();

    public abstract float ease(float time, float start, float end, float duration);

    @Override
    public float getInterpolation(float t) {
        return ease(t, 0.0f, 1.0f, 1.0f);
    }
}
