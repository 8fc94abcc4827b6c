/*
 * Holds the title TextView of one chapter row, looked up once per view so that ChapterAdapter can
 * set the chapter name on each bind.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class ChapterViewHolder extends ClickableViewHolder {
    final ChapterAdapter adapter;
    TextView titleView;

    public ChapterViewHolder(ChapterAdapter adapter, View v) {
        super(adapter, v);
        this.adapter = adapter;
        this.titleView = (TextView) v.findViewById(R.id.text_view);
    }
}
