/*
 * Builds the preschool home screen: a one-column grade list and a one-row poster strip, both
 * filled from a single NetUtils request. onCreate sets the background, shows loading, creates both
 * adapters and sends the request, whose PreEduHomeDataCallback is given this activity.
 * parsePosters and parseGrades turn a response object into beans appended to the lists that the
 * two adapters share. dispatchKeyEvent sends left and up presses to the grade list and the search
 * button once gradeGridReady or searchReady is true, and the search button opens SearchActivity.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PosterAdapter;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.bean.PreEduGradeBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PreEduActivity extends BaseActivity implements Constant {
    @ViewInject(R.id.grade_grid)
    private VerticalGridView gradeGrid;
    /**
     * Filled by parseGrades, which only appends to it and never clears it.
     */
    List<PreEduGradeBean> grades = new ArrayList<>();
    private PreEduGradeAdapter gradeAdapter;
    @ViewInject(R.id.search)
    private ImageButton searchButton;
    Context context = this;
    @ViewInject(R.id.poster_grid)
    HorizontalGridView posterGrid;
    /**
     * Shared by reference with posterAdapter, so parsePosters can append to it and then notify the
     * adapter.
     */
    private List<PosterBean> posters = new ArrayList<>();
    PosterAdapter posterAdapter;
    @ViewInject(R.id.background_image)
    ImageView backgroundView;
    /**
     * Both flags start false; until they are set, left and up presses go through normal focus
     * search.
     */
    boolean gradeGridReady = false;
    boolean searchReady = false;
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_education);
        x.view().inject(this);
        BackgroundUtil.setPreEduBackground2(this);
        // The loading shown here is expected to be hidden by PreEduHomeDataCallback once the
        // response is handled.
        showLoading(this);
        initGrids();
        loadPreEduData();
    }

    private void initGrids() {

        // Grades are stacked in a single column with a vertical gap between them; posters run in a
        // single row.
        gradeGrid.setNumColumns(1);
        gradeGrid.setVerticalMargin(getPixelSize(R.dimen.sub_padding_left));
        posterGrid.setNumRows(1);
        gradeAdapter = new PreEduGradeAdapter(this);
        gradeGrid.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemFocusListener(new GradeFocusChangeListener(this));
        gradeAdapter.setOnItemClickListener(new GradeItemClickListener(this));
        posterGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.poster_grid_margin));
        posterAdapter = new PosterAdapter(posters, context);
        posterGrid.setAdapter(posterAdapter);
        // This click listener is set again below, after the focus listener; clicks go to
        // PosterEvent.
        posterAdapter.setOnItemClickListener(new PosterClickListener(this));
        posterAdapter.setOnItemFocusListener(new RecyclerFocusChangeListener(this));
        posterAdapter.setOnItemClickListener(new PosterClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is intercepted, so the matching key-up goes through normal dispatch.
        // Returning true consumes the press so the default focus move does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (gradeGridReady) {
                gradeGrid.requestFocus();
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (searchReady) {
                searchButton.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void loadPreEduData() {
        // If put fails, the error is only printed and the request is still sent, in that case
        // without channelid.
        JSONObject values = new JSONObject();
        try {
            values.put("channelid", "dangbei");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.postRequest("Preshool", "indexdata", values, new PreEduHomeDataCallback(this));
    }

    /**
     * xUtils binds this private method as the click handler of R.id.search during x.view().inject
     * in onCreate.
     */
    @Event(value = R.id.search, type = View.OnClickListener.class)
    private void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    /**
     * Posters are appended only when status is 1; any other status leaves the list as it was.
     * getInt and getJSONArray throw JSONException on a missing key, and that exception goes to the
     * caller.
     */
    protected void parsePosters(JSONObject json) throws JSONException {
        if (json.getInt("status") == 1) {
            JSONArray datas = json.getJSONArray("showdata");
            for (int i = 0; i < datas.length(); i++) {
                JSONObject data = datas.getJSONObject(i);
                posters.add(NetUtils.posterJsonToBean(data));
            }
            posterAdapter.notifyDataSetChanged();
        }
    }

    protected void parseGrades(JSONObject json) throws JSONException {
        if (json.getInt("status") == 1) {
            // Each entry needs id and typename; getString throws JSONException on a missing key,
            // and that exception goes to the caller.
            JSONArray datas = json.getJSONArray("data");
            // Focus goes to the grade grid before its items are added and notifyDataSetChanged is
            // called.
            if (datas.length() > 0) {
                gradeGrid.requestFocus();
            }
            for (int j = 0; j < datas.length(); j++) {
                JSONObject data = datas.getJSONObject(j);
                PreEduGradeBean bean = new PreEduGradeBean();
                bean.id = data.getString("id");
                bean.title = data.getString("typename");
                grades.add(bean);
            }
            // A single notify after the loop shows every grade appended in this call.
            gradeAdapter.notifyDataSetChanged();
        }
    }
}
