/*
 * Layout parameters for AliGroupListView's children: they add nothing to ViewGroup.LayoutParams,
 * but the list checks for and casts to this exact type.
 */
package com.yunos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AliGroupListView$LayoutParams extends ViewGroup.LayoutParams {
    public AliGroupListView$LayoutParams(int width, int height) {
        super(width, height);
    }

    public AliGroupListView$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliGroupListView$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
