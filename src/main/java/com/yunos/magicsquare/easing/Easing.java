package com.yunos.magicsquare.easing;

import android.view.animation.Interpolator;

/**
 * Easing 是为实现效果提供使用缓冲动画接口类,使用Interpolator实现;
 * 
 */
public abstract class Easing implements Interpolator{
	/**
	 * 圆形缓冲动画,缓冲到达目标位置时,有一个明显的停止效果;
	 * */
	public final static Easing CIRCULAR = new CircularEasing();
	/**
	 * 指数动画,缓冲到达目标位置时,缓慢靠近目标位置;
	 * */
	public final static Easing EXPONENTIAL = new ExponentialEasing();
	/**
	 * Only getDuration reads this; ease and getInterpolation take their time span as arguments.
	 */
	private int duration;
	private float start;
	private float target;
	/**
	 * 计算缓冲值;
	 * @param t 已经执行的时间;
	 * @param b 起点;
	 * @param c 变化量;
	 * @param s 总用时;
	 * @return float 结果值 
	 * */
	abstract public float ease(float t, float b, float c, float s); 
	/**
	 * 当前Easing动画效果的时间
	 * @return int
	 * */
	public int getDuration() {
		return duration;
	}
	/**
	 * 得到缓递值
	 * @param input 变迁时间,范围从0到1;
	 * @return float 缓递值;
	 * */
	@Override
	public float getInterpolation(float input) {
		// Fixed start 0, change 1 and total 1 make the curve run from 0 at input 0 toward 1 at
		// input 1.
		return ease(input, 0, 1, 1);
	}
	/**
	 * Easing 动画缓冲起点;
	 * @return float 
	 * */
	public float getStart() {
		return start;
	}
	/**
	 * Easing 动画缓冲目标点;
	 * @return float
	 * */
	public float getTarget() {
		return target;
	}
	/**
	 * 当前Easing动画效果的时间
	 * @param duration 
	 * @return void
	 * */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
}
