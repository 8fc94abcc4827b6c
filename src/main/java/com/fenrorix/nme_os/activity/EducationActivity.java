/*
 * Shows an education category screen: the module id from the launching intent picks the title, a
 * one-column grid lists classes and a one-row grid shows posters. onCreate injects the views,
 * shows loading, builds both grids with initViews and then posts the class request, whose callback
 * object is handed this activity. loadClasses and loadPosters append parsed JSON to the lists the
 * adapters were built with and then notify them, so initViews must run before any response is
 * parsed. dispatchKeyEvent redirects left and up presses through the two pending focus flags.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PosterAdapter;
import com.fenrorix.nme_os.bean.EduClassBean;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.view.EduNavTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EducationActivity extends BaseActivity {

    @ViewInject(R.id.search)
    public ImageView searchView;
    @ViewInject(R.id.logo)
    public ImageView logoView;

    @ViewInject(R.id.banner_grid)
    HorizontalGridView posterGrid;
    PosterAdapter posterAdapter;

    /**
     * The same list instance is handed to PosterAdapter in initViews, so loadPosters only has to
     * append and notify.
     */
    private List<PosterBean> posters = new ArrayList<>();
    EduNavTextView navView;
    @ViewInject(R.id.class_grid)
    private VerticalGridView classGrid;
    private EduClassAdapter classAdapter;

    /**
     * Backing list for classAdapter; loadClasses appends to it without clearing, so each parsed
     * response adds rows after the existing ones.
     */
    List<EduClassBean> classes = new ArrayList<>();
    private List<EduClassBean> extraClasses = new ArrayList<>();
    Context context = this;
    private TextView titleView;

    /**
     * When true, the next left press sends focus to the class grid and clears the flag, so one
     * setting redirects only one press.
     */
    boolean pendingLeftFocus = false;
    /**
     * When true, every up press goes to the search icon, because dispatchKeyEvent never clears
     * this flag.
     */
    boolean pendingUpFocus = false;
    int page = 1;
    String logTag = "mark";
    private String  moduleId;
    boolean upBlocked = false;
    boolean downBlocked = false;

    @Event(value = {R.id.search}, type = View.OnClickListener.class)
    private void onClickEvent(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.search:
                intent = new Intent(EducationActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Relies on x.view().inject having filled classGrid and posterGrid, which onCreate does before
     * calling this.
     */
    private void initViews() {
        classGrid.setNumColumns(1);
        classAdapter = new EduClassAdapter(EducationActivity.this, classes, R.layout.layout_edu_class_item,
                getResources().getDimensionPixelSize(R.dimen.edu_class_width), getResources().getDimensionPixelSize(R.dimen.edu_class_margin));
        classGrid.setAdapter(classAdapter);
        classAdapter.setOnItemFocusListener(new ClassFocusListener(this));
        classAdapter.setOnItemClickListener(new ClassClickListener(this));

        posterGrid.setNumRows(1);
        posterGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.poster_grid_horizontal_margin));
        posterAdapter = new PosterAdapter(posters, context);
        posterGrid.setAdapter(posterAdapter);
        posterAdapter.setOnItemClickListener(new PosterOpenListener(this));
        posterAdapter.setOnItemFocusListener(new PosterFocusListener(this));
        posterAdapter.setOnItemClickListener(new PosterSelectListener(this));
    }

    /**
     * org.json removes a key whose value is null, so a launch without a moduleid extra sends only
     * the fixed channel id.
     */
    private void requestClasses() {


        JSONObject postData = new JSONObject();
        try {
            postData.put("channelid", "dangbei");
            postData.put("moduleid", moduleId);

            Log.d(logTag, "initData: "+moduleId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtils.postRequest("Edu", "type", postData, new ClassListCallback(this));
    }

    /**
     * A left or up press is consumed by returning true without normal dispatch only when its flag
     * redirects focus; every other key, and those presses when no flag is set, go through the
     * default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean result = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Left and right presses are recorded in lastKeyCode before any redirection is
            // decided.
            lastKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            if (pendingLeftFocus) {
                classGrid.requestFocus();
                pendingLeftFocus = false;
                return result;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pendingUpFocus) {
                searchView.requestFocus();
                return result;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }

        result = super.dispatchKeyEvent(event);

        return result;
    }

    /**
     * Appends every entry of showdata through NetUtils.posterJsonToBean; posters already in the
     * list are kept.
     */
    void loadPosters(JSONObject jsonObject) throws JSONException {
        JSONArray posterArr = jsonObject.optJSONArray("showdata");
        for (int i = 0; i < posterArr.length(); i++) {
            JSONObject posterObj = posterArr.getJSONObject(i);
            posters.add(NetUtils.posterJsonToBean(posterObj));
        }
        posterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_edu);
        x.view().inject(this);
        titleView= (TextView) findViewById(R.id.top_bar_title);
        BackgroundUtil.setEduBackground(this);

        moduleId=getIntent().getStringExtra("moduleid");
        // Module ids 22, 23 and 24 each get their own title; any other value, including a missing
        // extra, gets the general education title.
        if("22".equals(moduleId)){
            titleView.setText("小学");
        }else if("23".equals(moduleId)){
            titleView.setText("初中");
        }else if("24".equals(moduleId)){
            titleView.setText("高中");
        }else {
            titleView.setText("教育");
        }

        showLoading(this);
        initViews();

        requestClasses();

    }




    void loadClasses(String data) throws JSONException {
        JSONObject dataJSON = new JSONObject(data);
        Log.d(logTag, data);
        JSONArray classArr = dataJSON.optJSONObject("data").optJSONArray("sectype");

        // Focus moves to the class grid only when two or more classes arrive; with zero or one
        // class it stays where it is.
        if (classArr.length() > 1) {
            classGrid.requestFocus();
        }

        for (int i = 0; i < classArr.length(); i++) {
            JSONObject classObj = classArr.getJSONObject(i);
            EduClassBean eduClass = new EduClassBean();
            eduClass.id = classObj.getString("id");
            eduClass.title = classObj.getString("typename");
            this.classes.add(eduClass);
        }
        classAdapter.notifyDataSetChanged();
    }

    /**
     * Key code of the last left or right press seen by dispatchKeyEvent, 0 until one occurs.
     */
    private int lastKeyCode = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && downBlocked) {
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && upBlocked) {
        }
        return super.onKeyDown(keyCode, event);
    }


}
