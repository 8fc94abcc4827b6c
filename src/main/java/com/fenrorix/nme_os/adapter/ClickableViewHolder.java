/*
 * Registers itself as the click, long-click and focus listener on its item view. It forwards each
 * event to the matching listener on its ClickableAdapter, together with the holder's current
 * adapter position. An event is dropped when that listener is null.
 */
package com.fenrorix.nme_os.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {
    final ClickableAdapter adapter;

    public ClickableViewHolder(ClickableAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (adapter.itemFocusListener != null)
            adapter.itemFocusListener.onItemFocusChange(v, hasFocus, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null)
            adapter.itemLongClickListener.onItemLongClick(v, getAdapterPosition());
        // Long clicks are always reported as consumed, even with no listener set, so Android does
        // not also deliver a normal click afterwards.
        return true;
    }
}
