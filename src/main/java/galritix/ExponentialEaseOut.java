/*
 * Exponential ease-out; at t = d it reaches about b + 0.999c.
 */
package galritix;

public class ExponentialEaseOut extends Easing {

    @Override
    public float ease(float t, float b, float c, float d) {
        return (float) (c * (-Math.pow(2, -10 * t / d) + 1) + b);
    }
}
