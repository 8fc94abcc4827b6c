/*
 * Handles focus moving along the category row of EducationListActivity. On focus it places
 * leftArrow under the item, recolours the previous and the new title, and loads that category's
 * courses. It either starts a request or reuses the response string cached in typeNames.
 * selectedIndex holds the last focused category and is compared with the new position to decide
 * whether to clear and reload.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

import org.json.JSONException;

class CategoryFocusListener implements OnItemFocusListener {
    final EducationListActivity activity;

    CategoryFocusListener(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.OnItemFocusListener
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        if (hasFocus) {
            // CourseFocusListener reads pageIndex as the page argument of moveFocus and sets it to
            // 3.
            this.activity.pageIndex = 1;
            this.activity.leftArrow.setVisibility(View.VISIBLE);
            // The arrow's x is the grid's x plus the item's x inside the grid.
            // CategoryScrollListener later shifts it by each scroll delta.
            this.activity.leftArrow.setX(this.activity.categoryGrid.getX() + view.getX());
            ViewGroup.LayoutParams params = this.activity.leftArrow.getLayoutParams();
            params.width = view.getWidth();
            this.activity.leftArrow.setLayoutParams(params);
            TextView titleView = (TextView) view.findViewById(R.id.text_view);
            if (this.activity.lastTitleView != null) {
                this.activity.lastTitleView.setTextColor(this.activity.getResources().getColor(R.color.common_white_color));
            }
            titleView.setTextColor(this.activity.getResources().getColor(R.color.common_text_color_12));
            this.activity.lastTitleView = titleView;
            // Refocusing the same category keeps the course list; a different category clears it
            // before any load.
            if (this.activity.selectedIndex != position) {
                this.activity.courseList.clear();
            }
            // An empty entry means this category's courses have not been fetched yet
            if (this.activity.typeNames.get(position).equals("")) {
                try {
                    // A still-running earlier course request is cancelled before this category's
                    // request starts.
                    if (this.activity.courseRequest != null && !this.activity.courseRequest.isCancelled()) {
                        this.activity.courseRequest.cancel();
                    }
                    this.activity.requestCourses(this.activity.typeBeans.get(position).id, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (this.activity.selectedIndex != position) {
                // The cached string is loaded only when the category changed, so refocusing the
                // same category does no work.
                this.activity.loadCourses(this.activity.typeNames.get(position));
            }
            // Set last, because the checks above compare against the previous value.
            this.activity.selectedIndex = position;
            return;
        }
        this.activity.leftArrow.setVisibility(View.INVISIBLE);
    }
}
