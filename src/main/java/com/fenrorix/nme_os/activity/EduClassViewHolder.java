/*
 * Holds one class tab's title view, found by txt_tab_title in the item view; the adapter fills its
 * text on bind. The adapter is also passed to the clickable base holder.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;
import com.fenrorix.nme_os.view.EduNavTextView;

class EduClassViewHolder extends ClickableViewHolder {
    final EduClassAdapter adapter;
    EduNavTextView navTextView;

    public EduClassViewHolder(EduClassAdapter adapter, View itemview) {
        super(adapter, itemview);
        this.adapter = adapter;
        this.navTextView = (EduNavTextView) itemview.findViewById(R.id.txt_tab_title);
    }
}
