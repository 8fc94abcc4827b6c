package com.yunos.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;

/**
 * Views position comparator used to sort a set of views based on their physical on-screen
 * position.
 */
final class ViewPositionComparator implements Comparator {
    /**
     * These scratch rects are rewritten on every comparison, so one comparator cannot serve two
     * sorts at once.
     */
    private final Rect firstRect = new Rect();
    private final Rect secondRect = new Rect();
    /**
     * Must be set before sorting; every rect is mapped into this view's coordinates.
     */
    private ViewGroup root;
    private boolean reverseOrder;
    
    private void loadDrawingRect(View view, Rect rect) {
    	view.getDrawingRect(rect);
        root.offsetDescendantRectToMyCoords(view, rect);
    }
    
    /**
     * Orders by top, left, bottom, then right. reverseOrder flips only the horizontal tests, so
     * rows still run top to bottom.
     */
    public int compareViews(View first, View second) {
    	int result = 0; // 0 <=> the two views are equal
    	if (first == second) {
    		result = 0;
    	} else {
    		// firstRect and secondRect are reused, their previous content does not matter
        	loadDrawingRect(first, firstRect);
    		loadDrawingRect(second, secondRect);

    		if (firstRect.top < secondRect.top) {
    			result = -1;
    		} else if (firstRect.top > secondRect.top) {
    			result = 1;
    		} else {
    			// if the Y coordinates are equal, we at first consider X coordinate
    	        if (firstRect.left < secondRect.left) {
	        		result = reverseOrder ? 1 : -1;
	        	} else if (firstRect.left > secondRect.left) {
	        		result = reverseOrder ? -1 : 1;
	        	} else {
	        		// if the X is equal too, we consider the Y, Y' in bottom-right coordinate system
	        		if (firstRect.bottom < secondRect.bottom) {
	        			result = -1;
	        		} else if (firstRect.bottom > secondRect.bottom) {
	        			result = 1;
	        		} else {
	        			if (firstRect.right < secondRect.right) {
	        				result = reverseOrder ? 1 : -1;
	        			} else if (firstRect.right > secondRect.right) {
	        				result = reverseOrder ? -1 : 1;
	        			} else {
	        				result = 0;
	        			}
	        		} 
	        	}
        	}
    	}
    	
    	return result;
    }

	@Override
    public int compare(Object first, Object second) {
		return compareViews((View) first, (View) second);
	}
	
	public void reset() {
		root = null;
	}
	
	public void setRoot(ViewGroup root) {
		this.root = root;
	}
	
	public void setReverseOrder(boolean reverseOrder) {
		this.reverseOrder = reverseOrder;
	}
	
}
