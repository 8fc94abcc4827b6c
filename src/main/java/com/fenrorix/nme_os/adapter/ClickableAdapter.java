/*
 * Base adapter that stores optional item click, focus and long-click listeners.
 * ClickableViewHolder reads these package-private fields each time an event fires, so a listener
 * set later also applies to holders created earlier.
 */
package com.fenrorix.nme_os.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class ClickableAdapter extends RecyclerView.Adapter<ClickableViewHolder> {
    OnItemClickListener itemClickListener;
    OnItemFocusListener itemFocusListener;
    OnItemLongClickListener itemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemFocusListener(OnItemFocusListener itemFocusListener) {
        this.itemFocusListener = itemFocusListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
