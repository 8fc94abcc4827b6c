/*
 * Shows local watch history from DbUtils in a two-row horizontal grid. The menu key opens a delete
 * dialog for the selected entry. onCreate either shows the empty hint or builds the grid.
 * onRestart reloads entries into the same list the adapter holds, then refreshes the adapter,
 * builds the grid, or shows the hint. selectedIndex links grid focus to the menu key; it starts at
 * -1, and the menu does nothing while it is negative.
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
import com.fenrorix.nme_os.utils.DbUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WatchHistoryActivity extends BaseActivity {

    @ViewInject(R.id.iv_bg)
    ImageView emptyBackground;


    @ViewInject(R.id.collection_grid)
    HorizontalGridView gridView;

    @ViewInject(R.id.imgVideoPanoramic)
    ImageView emptyHintView;
    List<Collection> historyList;
    CollectionAdapter historyAdapter;

    private CollectionDialog actionDialog;

    int maxItems = 5;
    int selectedIndex = -1;
    int currentPage = 1;
    boolean isFirstLoad = true;

    /**
     * The dialog's listener is bound to this specific collection, so the dialog acts only on the
     * entry selected when menu was pressed.
     */
    private void showActionDialog(Collection collection){
        actionDialog = new CollectionDialog(this, new DeleteHistoryListener(this, collection));
        actionDialog.show();
    }

    private void setupGrid(){
        gridView.setNumRows(2);

        gridView.setHorizontalMargin(this.getResources().getDimensionPixelSize(R.dimen.collection_horizontal_margin));
        gridView.setVerticalMargin(this.getResources().getDimensionPixelSize(R.dimen.collection_vertical_margin));

        // The adapter receives historyList itself. onRestart clears and refills this same list so
        // the adapter sees the change.
        historyAdapter = new CollectionAdapter(this, historyList);
        gridView.setAdapter(historyAdapter);
        historyAdapter.setOnItemFocusListener(new WatchHistoryItemFocusListener(this));
        historyAdapter.setOnItemClickListener(new WatchHistoryItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activicy_watch_history);
        x.view().inject(this);

        emptyHintView.setImageBitmap(decodeRawBitmap(R.raw.bg_order));

        historyList = DbUtils.getHistoryDataList(this);

        // With no history the grid is never set up and historyAdapter stays null. onRestart checks
        // that null to decide whether to build the grid later.
        if(historyList==null||historyList.size()==0){
            emptyHintView.setVisibility(View.VISIBLE);
        }else {
            setupGrid();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_MENU:
                if(historyList!=null&&historyList.size()>0){
                    // A negative selectedIndex means nothing is selected, so menu shows no dialog.
                    // A null or empty list shows a toast instead.
                    Collection curCollection = selectedIndex>=0?historyList.get(selectedIndex):null;
                    if(curCollection!=null){
                        showActionDialog(curCollection);
                    }
                }else{
                    Toast.makeText(this, "还没有观看喔~", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // If the list was null at creation, no reload happens here and the empty hint below stays
        // shown.
        if(historyList!=null){
            List<Collection> collections = DbUtils.getHistoryDataList(this);
            historyList.clear();
            historyList.addAll(collections);

            if(historyAdapter!=null){
                historyAdapter.notifyDataSetChanged();
            }else if(historyList.size()>0){
                setupGrid();
                emptyHintView.setVisibility(View.GONE);
            }
        }

        // If a reload empties the list, the hint is shown while the bound grid simply has no
        // items.
        if(historyList==null||historyList.size()==0){
            emptyHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BackgroundUtil.changeBackground(this);
    }
}
