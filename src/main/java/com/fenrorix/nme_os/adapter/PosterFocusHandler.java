/*
 * Forwards focus changes of any poster image to the adapter's current PosterItemFocusListener. No
 * position or poster is attached.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;

class PosterFocusHandler implements View.OnFocusChangeListener {
    final PosterAdapter adapter;
    PosterFocusHandler(PosterAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.itemFocusListener.onItemFocusChange(v,hasFocus);
    }
}
