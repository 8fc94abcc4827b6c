/*
 * Handles the choice made in a CollectionDialog on the watch-history screen. When which is 0, one
 * entry is deleted from the database and from historyList. When which is 1, every entry in
 * historyList is deleted. After a successful delete, the empty hint is shown if the list is now
 * empty, the adapter is refreshed, and a toast reports the outcome.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.Toast;

import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.dialog.CollectionDialog;
import com.fenrorix.nme_os.dialog.PaymentCallback;
import com.fenrorix.nme_os.utils.DbUtils;

class DeleteHistoryListener implements PaymentCallback {

    final WatchHistoryActivity activity;
    final Collection collection;

    DeleteHistoryListener(WatchHistoryActivity activity, Collection collection) {
        this.activity = activity;
        this.collection = collection;
    }

    @Override
    public void onChoose(CollectionDialog dialog, int which) {
        // 0是删除单个，1是删除全部
        if (which == 0) {
            if (DbUtils.deleteHistory(activity, collection)) {
                // The in-memory entry is removed at selectedIndex, the index that
                // WatchHistoryItemFocusListener stores when an item gains focus.
                activity.historyList.remove(activity.selectedIndex);
                if (activity.historyList == null || activity.historyList.size() == 0) {
                    activity.emptyHintView.setVisibility(View.VISIBLE);
                }
                if (activity.historyAdapter != null) {
                    activity.historyAdapter.notifyDataSetChanged();
                }
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } else if (which == 1) {
            // The database call receives the full list before it is cleared, so clearing first
            // would hand it an empty list.
            if (DbUtils.deleteAllHistory(activity, activity.historyList)) {
                activity.historyList.clear();
                if (activity.historyList == null || activity.historyList.size() == 0) {
                    activity.emptyHintView.setVisibility(View.VISIBLE);
                }
                if (activity.historyAdapter != null) {
                    activity.historyAdapter.notifyDataSetChanged();
                }
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }
        // The dialog closes after every outcome, including a failed delete and any which value
        // other than 0 or 1.
        dialog.dismiss();
    }
}
