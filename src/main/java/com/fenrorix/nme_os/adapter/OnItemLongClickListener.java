/*
 * Called for a long click on a row, with its position.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;

public interface OnItemLongClickListener
{
    void onItemLongClick(View v, int Position);
}
