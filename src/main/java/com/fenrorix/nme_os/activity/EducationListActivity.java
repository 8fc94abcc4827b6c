/*
 * Lists courses under one education type: initViews reads the title and parent type id from the
 * intent and builds a one-row category grid and a two-row course grid, then requestCategories
 * posts the parent type id. requestCourses posts a course query for one category and keeps its
 * cancelable handle, and loadCourses appends the returned subjects to courseList before notifying
 * the course adapter. Responses reach this activity through callback objects constructed with it.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.EduListClassBean;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EducationListActivity extends BaseActivity {

    @ViewInject(R.id.logo)
    ImageView logoView;

    @ViewInject(R.id.category_grid)
    HorizontalGridView categoryGrid;
    CategoryAdapter categoryAdapter;

    @ViewInject(R.id.course_grid)
    HorizontalGridView courseGrid;
    CourseAdapter courseAdapter;

    List<PosterBean> courseList = new ArrayList<>();

    List<EduListClassBean> typeBeans = new ArrayList<>();
    Context context = this;
    List<String> typeNames = new ArrayList<>();
    /**
     * Handle returned by the latest requestCourses call; each new request replaces it.
     */
    Callback.Cancelable courseRequest;
    @ViewInject(R.id.top_bar_title)
    private TextView titleView;

    @ViewInject(R.id.left_arrow)
    ImageView leftArrow;
    private String parentTypeId;
    Handler handler = new Handler();
    TextView lastTitleView = null;
    int pageIndex = 1;
    int selectedIndex = 0;


    /**
     * Depends on initViews having read parentTypeId; a failed put logs and returns without sending
     * anything.
     */
    private void requestCategories() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("channelid", "dangbei");
            postData.put("typepid", parentTypeId);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("mark", "请求参数错误");

            return;
        }

        NetUtils.postRequest("Edu", "subject", postData, new CategoryRequestCallback(this));

    }

    /**
     * Must run before requestCategories, since it sets parentTypeId from the typeid extra.
     */
    private void initViews() {


        Intent intent = getIntent();
        String classTitle = intent.getStringExtra("title");
        parentTypeId=intent.getStringExtra("typeid");
        titleView.setText(classTitle);


        categoryGrid.setNumRows(1);


        categoryGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.poster_grid_vertical_margin));
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setOnItemFocusListener(new CategoryFocusListener(this));
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.addOnScrollListener(new CategoryScrollListener(this));


        courseAdapter = new CourseAdapter(this);
        courseGrid.setNumRows(2);
        courseGrid.setAdapter(courseAdapter);
        courseGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.course_grid_horizontal_margin));
        courseGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.poster_grid_vertical_margin));
        courseAdapter.setOnItemFocusListener(new CourseFocusListener(this));
        courseAdapter.setOnItemClickListener(new CourseClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_edu_list);
        x.view().inject(this);
        BackgroundUtil.setEduBackground(this);
        showLoading(this);
        initViews();
        requestCategories();



    }


    /**
     * Appends to courseList without clearing, so two responses in a row show both sets of courses;
     * a status other than 1 adds nothing, and a JSON error stops at the failing entry with earlier
     * ones added but not notified.
     */
    void loadCourses(String data) {


        try {
            JSONObject dataJson = new JSONObject(data);

            int status = dataJson.getInt("status");


            if (status == 1) {
                JSONArray dataArr = dataJson.getJSONArray("data");
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject courseJson = dataArr.getJSONObject(i);
                    PosterBean poster = new PosterBean();
                    poster.id = courseJson.getString("id");
                    poster.title = courseJson.getString("subjectname");
                    poster.imageUrl = courseJson.getString("image");
                    courseList.add(poster);
                }

                Log.d("my","refresh");

                    courseAdapter.notifyDataSetChanged();


            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * page only travels to CourseRequestCallback; the request body carries the fixed channel id,
     * the parent type id and the chosen typeId.
     */
    void requestCourses(String typeId, int page) throws JSONException {
        JSONObject postData = new JSONObject();
        postData.put("channelid", "dangbei");
        postData.put("typepid", parentTypeId);
        postData.put("typeid", typeId);
        courseRequest = NetUtils.postRequest("Edu", "subject", postData, new CourseRequestCallback(this,page));
    }
}
