/*
 * Called when a row gains or loses focus, with its position.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;

public interface OnItemFocusListener {
    void onItemFocusChange(View v, boolean hasFocus, int Position);
}
