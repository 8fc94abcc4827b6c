/*
 * Click listener tied to one poster at bind time. On click it passes the view and that poster to
 * the adapter's PosterItemClickListener, reading the listener field at click time.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;

import com.fenrorix.nme_os.bean.PosterBean;

class PosterClickHandler implements View.OnClickListener {
    final PosterAdapter adapter;
    private PosterBean poster;

    public PosterClickHandler(PosterAdapter adapter, PosterBean poster) {
        this.adapter = adapter;
        this.poster = poster;
    }

    private PosterBean getPoster() {
        return poster;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v,getPoster());
    }
}
