/*
 * Shows a four-column grid of activity entries. onCreate finds the views, then setupList shows the
 * loading dialog, starts the list request and binds an adapter. The adapter's click and focus
 * listeners are separate classes that are given this activity, and ActivityCallback receives the
 * reply. The background is refreshed on every onStart.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ActivityAdapter;
import com.fenrorix.nme_os.bean.ActivityBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActActivity extends BaseActivity {
    List<ActivityBean.DataBean> items = new ArrayList<>();
    ImageView backgroundImage, focusImage;
    int page = 1;
    boolean firstLoad = true;
    VerticalGridView gridView;
    ActivityAdapter adapter;
    private Handler handler = new ShowViewHandler(this);


    /**
     * Runs after initViews, because it uses gridView. items is replaced with a new list before the
     * request is sent, and the adapter is handed that same list object.
     */
    private void setupList() {
        showLoading(this);
        items = new ArrayList<>();
        getData();
        adapter = new ActivityAdapter(this, items);
        adapter.setOnItemClickListener(new ActivityClickListener(this));
        adapter.setOnItemFocusListener(new ActFocusListener(this));
        gridView.setAdapter(adapter);
    }

    private void initViews() {
        focusImage = (ImageView) findViewById(R.id.focus_image);
        gridView = (VerticalGridView) findViewById(R.id.activity_list);
        // Four entries per row, with rows scrolling vertically.
        gridView.setNumColumns(4);
        gridView.setHorizontalMargin(getPixelSize(R.dimen.px32));
    }

    private void getData() {

        JSONObject object = new JSONObject();
        try {
            // The catch only dismisses the loading dialog, and the request below is still sent.
            object.put("channelid", "dangbei");
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading(ActActivity.this);
        }

        NetUtils.postRequest("Activity", "index", object, new ActivityCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act);
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        initViews();
        setupList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BackgroundUtil.changeBackground(ActActivity.this);
    }
}
