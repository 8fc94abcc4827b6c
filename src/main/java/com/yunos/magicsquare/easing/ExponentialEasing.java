/*
 * Exponential ease-out, b + c·(1 − 2^(−10t/s)), so at t = s it reaches only about b + 0.999c.
 */
package com.yunos.magicsquare.easing;

/**
 * 指数动画,缓冲到达目标位置时,缓慢靠近目标位置;
 *
 */
public class ExponentialEasing extends Easing{

	@Override
	public float ease(float t, float b, float c, float s) {
		return (float)(c * (-Math.pow(2, -10*t / s) + 1) + b);
	}

}
