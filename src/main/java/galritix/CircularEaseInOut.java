/*
 * Circular ease-in-out with a slow start and end. For example, at t = d/2 it returns b + c/2.
 */
package galritix;

public class CircularEaseInOut extends Easing {

    @Override
    public float ease(float t, float b, float c, float d) {
        t = t / (d / 2);
        if (t < 1f) {
            return (float) ((Math.sqrt(1.0f - t * t) - 1.0) * (-c / 2.0f) + b);
        } else {
            t -= 2;
            return (float) ((Math.sqrt(1.0f - t * t) + 1.0) * (c / 2.0f) + b);
        }
    }
}
