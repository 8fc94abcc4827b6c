/*
 * Receives the clicked view and the poster bound to it.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;

import com.fenrorix.nme_os.bean.PosterBean;

public interface PosterItemClickListener {
    void onItemClick(View v, PosterBean poster);
}
