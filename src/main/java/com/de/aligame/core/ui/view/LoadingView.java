/*
 * Draws a 3×3 grid of white squares that grow in one after another, hold for a second, then shrink
 * away in the same order, repeating while the view keeps drawing. Each onDraw advances
 * frameCounter and changes the alpha of every started dot by 0.1. The Dot objects read cellSize
 * and paint from this view. Dots are built on the first draw, when the size is known, and hiding
 * the view restarts the cycle.
 */
package com.de.aligame.core.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LoadingView extends View {

	Paint paint;
	int cellSize = 36;
	private int cellGap = 12;
	private int delayStep = 3;
	private int frameCounter = 0;
	private boolean initialized = false;
	private ArrayList<Dot> dots = new ArrayList<Dot>();

	/**Loading还是消散*/
	private boolean reversing = false;

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context, attrs);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context, attrs);
	}

	private void initDots() {
		initialized = true;
		int width = getWidth();
		int height = getHeight();
		if (width != height) {
			width = Math.min(width, height);
		}
		// The grid fits the shorter side with two gaps; a 132-pixel view with gap 12 gives
		// cellSize (132 - 24) / 3 = 36 and centres at 18, 66 and 114.
		cellSize = (width - cellGap * 2) / 3;
		//点信息
		int[][] dotCenters = {
			{0, 0},
			{1, 0},
			{0, 1},
			{2, 0},
			{1, 1},
			{0, 2},
			{2, 1},
			{1, 2},
			{2, 2}
		};
		for (int i = 0; i < dotCenters.length; i++) {
			Dot dot = new Dot(this);
			// Dots follow the table order, each starting delayStep (3) frames after the one
			// before, so the last one starts at frame 24.
			dot.delay = delayStep * i;
			dot.alpha = 0;
			dot.centerX = cellSize/2 + dotCenters[i][0] * (cellSize + cellGap);
			dot.centerY = cellSize/2 + dotCenters[i][1] * (cellSize + cellGap);
			dots.add(dot);
		}
	}


	private void initPaint(Context context, AttributeSet attrs) {
		paint = new Paint();
		paint.setColor(0xFFFFFFFF);
	}

	private void resetDots() {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).alpha = 0;
			frameCounter = 0;
			reversing = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!initialized) {
			initDots();
		}
		if (!reversing) {
			long delay = 0;
			for (int i = 0; i < dots.size(); i++) {
				Dot dot = dots.get(i);
				if (dot.alpha < 1) {
					// A dot whose start frame has not yet come is skipped and not drawn.
					if (dot.delay > frameCounter) {
						continue;
					}
					dot.alpha += 0.1f;
					if (dot.alpha > 1f) {
						dot.alpha = 1f;
					}
					dot.draw(canvas);
					//最后一个点渐变完成
					if (dot.alpha >= 1f && i == dots.size() - 1) {
						reversing = true;
						frameCounter = 0;
						// A one-second pause comes before the first fade-out frame; every other
						// frame is requested with no delay.
						delay = 1000;
					}
				} else {
					dot.draw(canvas);
				}
			}
			frameCounter++;
			postInvalidateDelayed(delay);
		} else {
			for (int i = 0; i < dots.size(); i++) {
				Dot dot = dots.get(i);
				if (dot.alpha > 0) {
					// Fade-out uses the same delays counted from the reset counter, so dots vanish
					// in the order they appeared.
					if (dot.delay <= frameCounter) {
						dot.alpha -= 0.1f;
						if (dot.alpha < 0f) {
							dot.alpha = 0f;
						}

						//最后一个点到透明
						if (dot.alpha <= 0f && i == dots.size() - 1) {
							reversing = false;
							frameCounter = 0;
						}
					}

					dot.draw(canvas);
				}
			}
			frameCounter++;
			postInvalidateDelayed(0);
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		// Hiding resets every dot to transparent and the counter to 0, so the next show starts
		// with an empty grid.
		if (visibility != View.VISIBLE) {
			resetDots();
		}
		super.setVisibility(visibility);
	}
}
