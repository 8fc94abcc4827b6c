/*
 * Single-method interface that takes a View and a Rect for an item's rectangle.
 */
package com.yunos.view;

import android.graphics.Rect;
import android.view.View;

public interface ItemRectProvider {

    void getItemRect(View view, Rect rect);

}
