/*
 * Forwards a click to PosterEvent.handleClickEvent with the poster and context given at
 * construction, so one listener instance serves one poster.
 */
package com.fenrorix.nme_os.adapter;

import android.content.Context;
import android.view.View;

import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.PosterEvent;

public class PosterClickListener implements View.OnClickListener {

    private PosterBean poster;
    private Context context;

    public PosterClickListener(PosterBean poster, Context context) {
        this.poster = poster;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        PosterEvent.handleClickEvent(context, poster);
    }
}
