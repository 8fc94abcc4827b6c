/*
 * Handles the choice made in the collection dialog. Choice 0 deletes the one stored collection and
 * choice 1 deletes all of them, both through DbUtils. After a successful delete it updates the
 * activity's in-memory list, shows the empty view when nothing is left and refreshes the adapter.
 * A failed delete only shows a toast.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.Toast;

import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.dialog.CollectionDialog;
import com.fenrorix.nme_os.dialog.PaymentCallback;
import com.fenrorix.nme_os.utils.DbUtils;

class CollectionDeleteListener implements PaymentCallback {
    final MyCollectionActivity activity;
    final Collection collection;

    CollectionDeleteListener(MyCollectionActivity activity, Collection collection) {
        this.activity = activity;
        this.collection = collection;
    }

    @Override
    public void onChoose(CollectionDialog dialog, int position) {
        if (position == 0) {
            boolean deleted = DbUtils.deleteCollection(this.activity, this.collection);
            if (deleted) {
                // Removes by the activity's selectedIndex, not by the collection object, so
                // selectedIndex (set when a grid item gains focus) must still point at the deleted
                // entry.
                this.activity.collections.remove(this.activity.selectedIndex);
                if (this.activity.collections == null || this.activity.collections.size() == 0) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                }
                if (this.activity.adapter != null) {
                    this.activity.adapter.notifyDataSetChanged();
                    Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 1) {
            boolean deleted = DbUtils.deleteAllCollection(this.activity, this.activity.collections);
            if (deleted) {
                // The in-memory list is cleared only after the database reports success, so a
                // failed bulk delete leaves the grid unchanged.
                this.activity.collections.clear();
                if (this.activity.collections == null || this.activity.collections.size() == 0) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                }
                if (this.activity.adapter != null) {
                    this.activity.adapter.notifyDataSetChanged();
                    Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Also reached for positions other than 0 and 1, which change nothing but still close the
        // dialog.
        dialog.dismiss();
    }
}
