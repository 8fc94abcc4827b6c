/*
 * Circular ease-in-out: the first half of time s traces a quarter circle up from b, and the second
 * half mirrors it to b + c.
 */
package com.yunos.magicsquare.easing;

/**
 * 圆形缓冲动画 继承 Easing ;
 * */
public class CircularEasing extends Easing {
	@Override
	public float ease(float t, float b, float c, float s) {
		float ts, tsm;
		ts = t / (s / 2);
		if (ts < 1) return (float)(-c / 2 * (Math.sqrt(1 - ts*ts) - 1) + b);
		tsm = ts - 2;
		return (float)(c / 2 * (Math.sqrt(1 - tsm*tsm) + 1) + b);
	}
}
