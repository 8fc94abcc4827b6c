/*
 * Turns a tap on a poster into a screen: the poster's type picks the activity, and the poster's id
 * goes to that activity as an extra, under a key that differs by screen.
 */
package com.fenrorix.nme_os.utils;

import android.content.Context;
import android.content.Intent;

import com.fenrorix.nme_os.activity.EducationDetailActivity;
import com.fenrorix.nme_os.activity.PreEduDetailActivity;
import com.fenrorix.nme_os.bean.PosterBean;

/**
 * Opens what a poster shows, by its type: 1 an education course, 3 a pre-school course.
 */
public class PosterEvent {

    public static void handleClickEvent(Context context, PosterBean poster) {
        Intent intent;
        switch (poster.type) {
            case 1:
                intent = new Intent(context, EducationDetailActivity.class);
                intent.putExtra("id", poster.id);
                break;
            case 3:
                intent = new Intent(context, PreEduDetailActivity.class);
                // The pre-school screen takes the same poster id under "subjectid" rather than
                // "id".
                intent.putExtra("subjectid", poster.id);
                break;
            default:
                // Any other type returns here without starting an activity.
                return;
        }
        context.startActivity(intent);
    }
}
