/*
 * Shows one education module as a single-column list of class types next to a one-row poster
 * strip, with the page title chosen from the "moduleid" intent extra. onCreate injects the
 * annotated views, sets the title, shows a progress dialog, builds both grids and then posts an
 * "Edu"/"type" request whose reply goes to EduTypeCallback. parseClassTypes and parsePosters
 * append to the same lists the adapters were built on and then refresh them, so setupGrids has to
 * run before any reply is parsed. The flags focusOnClassGrid and focusOnSearch are set outside
 * this file, and dispatchKeyEvent reads them to send left presses to the class grid and up presses
 * to the search button.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

public class PrimaryEducationActivity extends BaseActivity2 {
    private TextView titleText;
    @ViewInject(R.id.class_grid)
    private VerticalGridView classGrid;

    @ViewInject(R.id.headerImage)
    public ImageView headerImage;
    private EduClassAdapter classAdapter;
    @ViewInject(R.id.poster_grid)
    HorizontalGridView posterGrid;
    /**
     * PosterAdapter is built on this list, and parsePosters appends to it, so the adapter sees the
     * new items once it is notified.
     */
    private List<PosterBean> posters = new ArrayList<>();
    PosterAdapter posterAdapter;
    private String moduleId;
    /**
     * EduClassAdapter is built on this list, and parseClassTypes appends to it before it notifies
     * the adapter.
     */
    List<EduClassBean> eduClasses = new ArrayList<>();
    private List<EduClassBean> eduClassCache = new ArrayList<>();
    EduNavTextView navText;
    Context context = this;

    @ViewInject(R.id.searchButton)
    public ImageView searchButton;
    /**
     * When true, the next left press moves focus to the class grid and clears this flag.
     */
    boolean focusOnClassGrid = false;
    /**
     * When true, every up press goes to the search button, because dispatchKeyEvent never clears
     * this flag.
     */
    boolean focusOnSearch = false;
    int pageNumber = 1;

    String logTag = "mark";
    boolean upFocusEnabled = false;
    boolean downFocusEnabled = false;
    /**
     * Holds the most recent left or right press; up presses leave it unchanged.
     */
    private int lastKeyCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_education);
        // Injection has to come before setupGrids, because classGrid, posterGrid and searchButton
        // are filled only by the @ViewInject annotations.
        x.view().inject(this);

        titleText = (TextView) findViewById(R.id.textView);
        BackgroundUtil.setEduBackground(this);
        moduleId = getIntent().getStringExtra("moduleid");
        // A missing extra is null, and "22".equals(null) is false, so an absent or unknown module
        // ID falls through to the generic title.
        if ("22".equals(moduleId)) {
            titleText.setText("小学");
        } else if ("23".equals(moduleId)) {
            titleText.setText("初中");
        } else if ("24".equals(moduleId)) {
            titleText.setText("高中");
        }else{
            titleText.setText("教育");
        }

        showProgressDialog(this);

        // The adapters must exist before the request is sent, because its callback fills their
        // lists.
        setupGrids();
        requestModuleData();
    }

    private void setupGrids() {
        classGrid.setNumColumns(1);
        Resources res = getResources();
        // Item width and height come from dimension resources, so the adapter sizes each row in
        // pixels for the current screen density.
        classAdapter = new EduClassAdapter(this, eduClasses, R.layout.gridview_item_edu_class,
                res.getDimensionPixelSize(R.dimen.edu_item_width), res.getDimensionPixelSize(R.dimen.edu_item_height));
        classGrid.setAdapter(classAdapter);
        classAdapter.setOnItemFocusListener(new PrimaryClassFocusListener(this));
        classAdapter.setOnItemClickListener(new PrimaryClassClickListener(this));

        posterGrid.setNumRows(1);
        posterGrid.setHorizontalMargin(res.getDimensionPixelSize(R.dimen.touch_margin));
        posterAdapter = new PosterAdapter(posters, context);
        posterGrid.setAdapter(posterAdapter);
        posterAdapter.setOnItemClickListener(new PosterClickListener(this));
        posterAdapter.setOnItemFocusListener(new PrimaryPosterFocusListener(this));
        // This sets the click listener again, after the focus listener; poster clicks go to
        // PosterEvent.
        posterAdapter.setOnItemClickListener(new PosterClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && downFocusEnabled) {
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && upFocusEnabled) {
        }

        return result;
    }

    private void requestModuleData() {
        // The body looks like {"channelid":"shafa","moduleid":"23"}; a JSONException from put is
        // only printed, and the request is still sent.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("channelid", "shafa");
            requestData.put("moduleid", moduleId);
            Log.d(logTag, "initData: " + moduleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.postRequest("Edu", "type", requestData, new EduTypeCallback(this));
    }

    /**
     * Each entry of "showdata" is turned into a PosterBean and appended; posters is never cleared,
     * so calling this twice with the same data lists every poster twice.
     */
    void parsePosters(JSONObject result) throws JSONException {
        JSONArray array = result.optJSONArray("showdata");
        for (int i = 0; i < array.length(); i ++) {
            JSONObject itemObj = array.getJSONObject(i);
            PosterBean posterBean = NetUtils.posterJsonToBean(itemObj);
            posters.add(posterBean);
        }
        posterAdapter.notifyDataSetChanged();
    }

    /**
     * Each "sectype" entry needs string fields "id" and "typename"; getString throws on a missing
     * field, and entries added before that point stay in the list.
     */
    void parseClassTypes(String json) throws JSONException {
        JSONObject rootObj = new JSONObject(json);

        Log.d(logTag, json);
        JSONObject resultObj = rootObj.optJSONObject("data");
        JSONArray array = resultObj.optJSONArray("sectype");

        // The class grid takes focus only when there are at least two types, so with 3 types it is
        // focused, and with 0 or 1 it is not.
        if (array.length() > 1) {
            classGrid.requestFocus();
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject itemObj = array.getJSONObject(i);
            EduClassBean eduClass = new EduClassBean();
            eduClass.id = itemObj.getString("id");
            eduClass.title = itemObj.getString("typename");
            eduClasses.add(eduClass);
        }

        classAdapter.notifyDataSetChanged();
    }

    /**
     * xUtils binds this private method as the search button's click handler during the
     * x.view().inject call.
     */
    @Event(value = {R.id.searchButton}, type = View.OnClickListener.class)
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.searchButton:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs before the focused view gets the key, and only key-down events are checked; returning
     * true keeps the grids from moving focus on their own.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            lastKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            if (focusOnClassGrid) {
                classGrid.requestFocus();
                focusOnClassGrid = false;
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Sends focus to the search button on each up press for as long as the flag stays set.
            if (focusOnSearch) {
                searchButton.requestFocus();
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }

        return super.dispatchKeyEvent(event);
    }
}
