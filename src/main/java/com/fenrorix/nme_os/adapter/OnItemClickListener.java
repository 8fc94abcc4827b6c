/*
 * Called for a click on a row, with its adapter position.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int Position);
}
