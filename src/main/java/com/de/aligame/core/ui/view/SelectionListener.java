/*
 * Callback from KeyGridView for each item: b is true when the item is selected, false when it is
 * deselected.
 */
package com.de.aligame.core.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 网格项选中状态变化的回调。
 */
public interface SelectionListener {

	public void onItemSelectionChanged(View view, int position, boolean b,
			ViewGroup parent);
}
