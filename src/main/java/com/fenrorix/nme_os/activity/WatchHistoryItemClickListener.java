/*
 * Opens the detail screen for a clicked history entry according to its cls value. Preshool opens
 * PreEduDetailActivity with the id as subjectid, and Edu opens EducationDetailActivity with the id
 * as id. Any other cls, or a null entry, does nothing.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.bean.Collection;

class WatchHistoryItemClickListener implements OnItemClickListener {

    final WatchHistoryActivity activity;

    WatchHistoryItemClickListener(WatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        Collection collection = (Collection) activity.historyList.get(i);
        if (collection != null) {
            Intent intent;
            // The case labels must match the stored cls text exactly, including the spelling
            // Preshool.
            switch (collection.getCls()) {
                case "Preshool":
                    intent = new Intent(activity, PreEduDetailActivity.class);
                    // Appending "" turns the numeric id into a String extra.
                    intent.putExtra("subjectid", collection.getId() + "");
                    activity.startActivity(intent);
                    break;
                case "Edu":
                    intent = new Intent(activity, EducationDetailActivity.class);
                    intent.putExtra("id", collection.getId() + "");
                    activity.startActivity(intent);
                    break;
            }
        }
    }

}
