/*
 * Holds the title TextView of one category item, looked up once per view so that CategoryAdapter
 * can set the category title on each bind.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class ClassViewHolder extends ClickableViewHolder {
    final CategoryAdapter adapter;
    TextView titleView;

    public ClassViewHolder(CategoryAdapter adapter, View v) {
        super(adapter, v);
        this.adapter = adapter;
        this.titleView = (TextView) v.findViewById(R.id.text_view);
    }
}
