/*
 * Lists the stored collections in a two-row horizontal grid, or a placeholder image when there are
 * none. onCreate reads the list through DbUtils and either shows the placeholder or builds the
 * grid with initGrid. onRestart reads the list again, refills the same list object, and then
 * either notifies the existing adapter or builds the grid for the first time. The menu key opens a
 * CollectionDialog for the entry at selectedIndex, and every start reapplies the background.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.CollectionAdapter;
import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.dialog.CollectionDialog;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyCollectionActivity extends BaseActivity implements Constant {
    @ViewInject(R.id.collection_grid)
    HorizontalGridView collectionGrid;
    @ViewInject(R.id.background_image)
    ImageView backgroundImage;
    @ViewInject(R.id.empty_image)
    ImageView emptyView;
    /**
     * Shared by reference with CollectionAdapter; onRestart changes its contents in place instead
     * of replacing it, so the adapter keeps showing the current entries.
     */
    List<Collection> collections;
    CollectionAdapter adapter;
    int pageSize = 5;
    int itemsPerRow = 1;
    /**
     * Index into collections that the menu key uses; it starts at 0, so the first entry is chosen
     * if this is never updated.
     */
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        x.view().inject(this);
        emptyView.setImageBitmap(decodeRawBitmap(R.mipmap.dialog_collection_placeholder));
        collections = DbUtils.getDataList(this);
        // A null or empty list only shows the placeholder; the grid and adapter are then not
        // built here, so adapter stays null until onRestart finds items.
        if (collections == null || collections.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            initGrid();
        }
    }

    /**
     * Called only while collections has entries, and from onRestart only while adapter is still
     * null, so a single adapter gets the listeners.
     */
    private void initGrid() {
        collectionGrid.setNumRows(2);
        collectionGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.home_grid_margin_width));
        collectionGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.home_grid_margin_height));
        adapter = new CollectionAdapter(this, collections);
        collectionGrid.setAdapter(adapter);
        collectionGrid.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        adapter.setOnItemFocusListener(new CollectionFocusListener(this));
        adapter.setOnItemClickListener(new CollectionClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (collections != null && collections.size() > 0) {
                    // selectedIndex must be below collections.size(), because List.get throws
                    // IndexOutOfBoundsException otherwise.
                    Collection selectedCol = collections.get(selectedIndex);
                    if (selectedCol != null) {
                        showCollectionDialog(selectedCol);
                    }
                } else {
                    Toast.makeText(this, "还没有收藏喔~",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // The menu key is not consumed here; it still reaches the superclass handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showCollectionDialog(Collection selectedCol) {
        CollectionDialog dialog = new CollectionDialog(this,
                new CollectionDeleteListener(this, selectedCol));
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, including after onRestart.
        BackgroundUtil.changeBackground(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The reload is skipped when onCreate got null from DbUtils, so collections stays null and
        // only the placeholder shows.
        if (collections != null) {
            List<Collection> realTimeCollections = DbUtils.getDataList(this);
            // The helper gives null for an empty table, which counts as an empty list here.
            if (realTimeCollections == null) {
                realTimeCollections = new ArrayList<>();
            }
            // Only a change in count refreshes the list: e.g. with 3 entries held and 2 now
            // stored, the list is cleared and refilled with the 2.
            if (realTimeCollections.size() != collections.size()) {
                collections.clear();
                collections.addAll(realTimeCollections);
                // An adapter exists only if onCreate or an earlier restart built the grid;
                // otherwise the grid is built now, once there is something to show.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else if (collections.size() > 0) {
                    initGrid();
                }
            }
        }
        // Visibility is set from the final list state on every restart, so the placeholder hides
        // once entries appear and shows again when all of them are gone.
        if (collections == null || collections.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
