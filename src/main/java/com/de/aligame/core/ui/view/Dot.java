/*
 * A single square of LoadingView: draw paints it centred on (centerX, centerY) with the owner's
 * shared paint, scaled and faded by alpha.
 */
package com.de.aligame.core.ui.view;

import android.graphics.Canvas;
import android.graphics.RectF;

class Dot {
        final LoadingView owner;
		public RectF bounds;
		public float centerX;
		public float centerY;
		public int delay;
		public float alpha;

		Dot(LoadingView loadingview) {
            owner = loadingview;
			bounds = new RectF();
		}

		public void draw(Canvas canvas) {
			if (alpha > 0) {
				canvas.save();
				// The side is cellSize × alpha: with 36 and 0.5 the square is 18 wide and the
				// paint alpha is 127.
				bounds.left = centerX - owner.cellSize * alpha / 2;
				bounds.right = centerX + owner.cellSize * alpha / 2;
				bounds.top = centerY - owner.cellSize * alpha / 2;
				bounds.bottom = centerY + owner.cellSize * alpha / 2;
                owner.paint.setAlpha((int)(255 * this.alpha));
				canvas.drawRect(bounds, owner.paint);
				canvas.restore();
			}
		}
	}
