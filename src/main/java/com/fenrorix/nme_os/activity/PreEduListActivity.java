/*
 * Lists the preschool subjects of one category in a two-row horizontal grid. onCreate injects the
 * views, sets the background, shows a loading overlay and builds the grid with its adapter. It
 * then posts a subject request using the "id" and "title" extras of the launching intent.
 * parseList appends each returned item to the shared posters list as a PosterBean and notifies the
 * adapter.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 幼教分类列表页
 */
public class PreEduListActivity extends BaseActivity implements Constant {

    @ViewInject(R.id.tv_title_place_holder)
    private TextView titleView;
    @ViewInject(R.id.tp_grid)
    HorizontalGridView posterGrid;
    @ViewInject(R.id.focus_indicator)
    ImageView backImage;

    private boolean isFirstLoad = true;

    PreEduListAdapter posterAdapter;
    Context context3 = PreEduListActivity.this;
    List<PosterBean> posters = new ArrayList<>();

    private Handler handler = new PreEduListHandler(this);

    int page = 1;
    int pageSize = 5;

    /**
     * Only status 1 adds items, and it appends without clearing, so parsing twice doubles the
     * list. A missing id, image or subjectname throws to the caller after the earlier items have
     * already been added and before the adapter is notified.
     */
    void parseList(JSONObject listObj) throws JSONException {
        if (listObj.getInt("status") == 1) {
            JSONArray posterArray = listObj.getJSONArray("data");
            for (int i = 0; i < posterArray.length(); i++) {
                PosterBean posterBean = new PosterBean();

                JSONObject posterObj = posterArray.getJSONObject(i);
                posterBean.id = posterObj.getString("id");
                posterBean.imageUrl = posterObj.getString("image");
                posterBean.title = posterObj.getString("subjectname");
                posters.add(posterBean);
            }
            posterAdapter.notifyDataSetChanged();
        }
    }

    private void setupGrid() {
        // Posters are laid out two rows high and scroll horizontally.
        this.posterGrid.setNumRows(2);
        this.posterGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.X57));
        this.posterGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.X195));

        // The adapter must exist before parseList notifies it, which is why onCreate calls
        // setupGrid before requestList.
        this.posterAdapter = new PreEduListAdapter(this);
        this.posterGrid.setAdapter(posterAdapter);

        posterAdapter.setOnItemFocusListener(new PreEduListFocusListener(this));
        posterAdapter.setOnItemClickListener(new PreEduListItemClickListener(this));
    }

    private void requestList() throws JSONException {
        Intent intent = this.getIntent();
        String title = intent.getStringExtra("title");
        String typeId = intent.getStringExtra("id");
        // The title is shown at once, before any response arrives.
        titleView.setText(title);

        JSONObject requestObj = new JSONObject();
        requestObj.put("channelid", "dangbei");
        // With no "id" extra, typeId is null, and JSONObject.put with a null value removes the
        // key, so the request goes out without typeid.
        requestObj.put("typeid", typeId);

        //参数 typeid
        NetUtils.postRequest("Preshool", "subject", requestObj, new PreEduListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_edu_list);
        x.view().inject(PreEduListActivity.this);
        BackgroundUtil.setPreEduBackground(PreEduListActivity.this);

        showTransparentLoading(PreEduListActivity.this);

        setupGrid();
        try {
            requestList();
        } catch (JSONException e) {
            // A failure while building the request is only printed; the loading overlay stays up.
            e.printStackTrace();
        }
    }
}
