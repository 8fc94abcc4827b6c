/*
 * Opens a detail screen for the clicked saved collection, choosing the target activity from the
 * collection's getCls() value and passing its id as a string extra.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.bean.Collection;

class CollectionClickListener implements OnItemClickListener {
    final MyCollectionActivity activity;
    CollectionClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Collection collection = this.activity.collections.get(position);
        if (collection != null) {
            Intent intent;
            // Only "Edu" and "Preshool" are matched, and any other value starts nothing. The extra
            // key differs by target: "id" for EducationDetailActivity and "subjectid" for
            // PreEduDetailActivity.
            switch (collection.getCls()) {
                case "Edu":
                    intent = new Intent(this.activity, EducationDetailActivity.class);
                    intent.putExtra("id", collection.getId() + "");
                    this.activity.startActivity(intent);
                    break;
                case "Preshool":
                    intent = new Intent(this.activity, PreEduDetailActivity.class);
                    intent.putExtra("subjectid", collection.getId() + "");
                    this.activity.startActivity(intent);
                    break;
            }
        }
    }
}
