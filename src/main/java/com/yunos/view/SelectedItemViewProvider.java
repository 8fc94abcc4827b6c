/*
 * Single-method interface that returns the View named as the selected item.
 */
package com.yunos.view;

import android.view.View;

public interface SelectedItemViewProvider {

    View getSelectedItemView();

}
