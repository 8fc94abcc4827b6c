/*
 * Receives focus changes of a poster image view.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;

public interface PosterItemFocusListener {
    void onItemFocusChange(View v, boolean hasFocus);
}
