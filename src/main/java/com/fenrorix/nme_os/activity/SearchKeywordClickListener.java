/*
 * Appends the clicked keyword view's text to the search input. The edit's text watcher then reacts
 * as it does to typing.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

class SearchKeywordClickListener implements View.OnClickListener{


    private final SearchActivity activity;

    SearchKeywordClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        activity.inputEdit.append(textView.getText());

    }
}
