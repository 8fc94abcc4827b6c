/*
 * Shows the detail screen for one preschool subject. onCreate injects the views, builds the lesson
 * grid and the related-poster grid, then posts a subject-info request built from the "subjectid"
 * intent extra. parseDetail turns a detail response string into the shared lessons and
 * relatedPosters lists, the header texts and images, the collect and pay button images, payInfo
 * and the Collection used for favourites. The collect button adds or removes that Collection
 * through DbUtils. The pay button opens PayListActivity for a result, and onActivityResult writes
 * the result back into isFree and payStatus.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.bean.PreEduLessonBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.DbUtils;
import com.fenrorix.nme_os.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 学前教育-课程详情页
 */
public class PreEduDetailActivity extends BaseActivity implements Constant {

    //开通VIP会员的请求code
    private static int PAY_REQUEST_CODE = 12;
    int pageSize = 5;
    /**
     * Read from the "subjectid" intent extra in requestDetail; startPay opens nothing while it is
     * empty.
     */
    String subjectId;
    PreEduLessonAdapter lessonAdapter;
    public ImageButton payButton;
    /**
     * Text of the "payinfo" JSON array, or null when the response has no such array; startPay
     * needs it non-empty.
     */
    String payInfo;
    /**
     * Starts true and stays true only when the response's paystatus is -1; the pay button calls
     * startPay only while this is true.
     */
    boolean isFree = true;
    /**
     * Built by parseDetail from a status-1 response, so it is null before then; saveHistory does
     * nothing and the collect button shows a failure toast while it is null.
     */
    private Collection collection;
    Context context2 = PreEduDetailActivity.this;
    private PreEduPosterAdapter relatedAdapter;
    List<PreEduLessonBean> lessons = new ArrayList<>();
    List<PosterBean> relatedPosters = new ArrayList<>();
    private TextView lessonTab;
    /**
     * Mirrors the response's paystatus (1 open, 2 renew, -1 free); onActivityResult forces it to 1
     * after a successful payment result.
     */
    private int payStatus = 0;
    /**
     * Mirrors whether DbUtils holds the current collection; it flips only after a DbUtils insert
     * or delete returns true.
     */
    private boolean isCollected = false;
    private int currentIndex = 0;

    int focusState = 1;  //当前右侧栏目焦点状态
    /**
     * Attached to lessonTab in onCreate; parseDetail replaces it with a PreEduDetailFocusListener
     * once more than one lesson is loaded.
     */
    View.OnClickListener tabClickListener = new PreEduPlayClickListener(this);

    //列表，课程相关view
    @ViewInject(R.id.iv_prepla_collect)
    private ImageButton collectButton;
    @ViewInject(R.id.pre_detail_cover)
    private SimpleDraweeView coverImage;
    @ViewInject(R.id.pre_detail_title)
    private TextView titleText;
    @ViewInject(R.id.pre_detail_intro)
    private TextView introText;
    @ViewInject(R.id.lesson_more_image)
    ImageView lessonMoreImage;
    @ViewInject(R.id.lesson_arrow_image_prepla)
    ImageView arrowImage;

    //课程，相关推荐列表
    @ViewInject(R.id.lessons_grid_prepla)
    HorizontalGridView lessonGrid;
    @ViewInject(R.id.pre_related_grid)
    HorizontalGridView relatedGrid;

    boolean posterPending = true;
    Handler detailHandler = new DelayedFocusHandler(this);

    /**
     * 时间转换为自定格式
     */
    final String formatDuration(int second) {
        String timeStr = "";
        // Splits whole minutes from leftover seconds: 125 gives "2分钟5秒", 120 gives "2分钟", and 45
        // (or any value under 60, negatives included) gives "45秒".
        if (second >= 60) {
            int yu = second % 60;
            if (yu == 0) {
                timeStr = second / 60 + "分钟";
            } else {
                timeStr = second / 60 + "分钟" + yu + "秒";
            }
        } else {
            timeStr = second + "秒";
        }

        return timeStr;
    }


    private void setupGrids() {
        // Lessons fill three rows per column of the horizontal grid; the adapter is kept in a
        // field because parseDetail calls notifyDataSetChanged on it, so this setup must run
        // before any response is parsed.
        this.lessonGrid.setNumRows(3);
        this.lessonAdapter = new PreEduLessonAdapter(this);
        this.lessonGrid.setAdapter(lessonAdapter);
        this.lessonGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.X28));
        this.lessonGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.X38));
        lessonAdapter.setOnItemFocusListener(new LessonFocusChangeListener(this));
        lessonAdapter.setOnItemClickListener(new LessonItemClickListener(this));


        // Related posters use a single row; relatedAdapter is also notified from parseDetail.
        this.relatedGrid.setNumRows(1);
        relatedAdapter = new PreEduPosterAdapter(this);
        this.relatedGrid.setAdapter(relatedAdapter);
        this.relatedGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.X43));

        relatedAdapter.setOnItemClickListener(new RelatedPosterClickListener(this));
        relatedAdapter.setOnItemFocusListener(new DelayedFocusChangeListener(this));
    }

    final void saveHistory() {
        // Records history only after a detail response has produced a Collection.
        if (collection != null) {
            DbUtils.addHistory(this, collection);
        }
    }

    private void requestDetail() throws JSONException {
        // The subject id is kept in a field because startPay also sends it to the payment screen.
        subjectId = getIntent().getStringExtra("subjectid");

        JSONObject requestJson = new JSONObject();
        requestJson.put("channelid", "dangbei");
        requestJson.put("subjectid", subjectId);
        // A signed-in user is identified by userid; otherwise the Ethernet MAC address is sent in
        // its place.
        if (MyApplication.getCurrentUser() != null) {
            requestJson.put("userid", MyApplication.getCurrentUser().getUserId());
        } else {
            requestJson.put("mac_addr", NetUtils.getLocalEthernetMacAddress());
        }
        // The response is handed to a PreEduDetailDataCallback that holds this activity.
        NetUtils.postRequest("Preshool", "subjectinfo", requestJson, new PreEduDetailDataCallback(this));
    }

    @Event(value = {R.id.iv_prepla_payvipbtn, R.id.iv_prepla_collect}, type = View.OnClickListener.class)
    private void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_prepla_payvipbtn:
                // An empty user id counts as not logged in: only a toast is shown.
                if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
                    Toast.makeText(this, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Payment opens only while isFree is true.
                    if (isFree) {
                        startPay();
                    } else {
                        if (payStatus == 2) {
                        } else if (payStatus == 1) {
                        }
                    }
                }
                break;
            case R.id.iv_prepla_collect:
                //点击收藏按钮，如果当前已经收藏，那么就是取消收藏，如果当前是取消收藏，那么就收藏
                if (isCollected) {  //取消收藏
                    if (collection != null) {
                        if (DbUtils.deleteCollection(this, collection)) {
                            collectButton.setBackground(getResources().getDrawable(R.mipmap.ic_levelfragment_nocollect_nor));
                            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            isCollected = false;
                        }
                    }
                } else {   //还未收藏，进行收藏操作
                    if (collection != null) {
                        if (DbUtils.collect(this, collection)) {
                            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collectButton.setBackground(getResources().getDrawable(R.mipmap.ic_levelfragment_collect_nor));
                            isCollected = true;
                        }
                    } else {
                        // No Collection yet means no detail response has been parsed, so
                        // collecting is reported as failed.
                        Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
                        isCollected = false;
                    }
                }
                break;
        }
    }

    @Event(value = {R.id.tv_prepla_lesson, R.id.tv_prepla_relative}, type = View.OnFocusChangeListener.class)
    private void onFocusEvnet(View v, boolean hasFocus) {
        // Gaining focus on a tab shows its grid and hides the other one; losing focus changes
        // nothing, so the last focused tab's grid stays visible.
        if (hasFocus) {
            focusState = 1;
            switch (v.getId()) {
                case R.id.tv_prepla_lesson:
                    lessonGrid.setVisibility(View.VISIBLE);
                    relatedGrid.setVisibility(View.GONE);
                    break;
                case R.id.tv_prepla_relative:
                    relatedGrid.setVisibility(View.VISIBLE);
                    lessonGrid.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 课程详情页数据返回回调
     */
    protected void parseDetail(String json) {
        // Both lists are cleared first so that a second response replaces the data instead of
        // appending to it; if parsing throws partway through, the lists keep whatever was added
        // before the error.
        lessons.clear();
        relatedPosters.clear();
        try {
            JSONObject detailObj = new JSONObject(json);
            // Only status 1 updates the screen; any other status leaves everything cleared and
            // skips straight to the lesson-count check below.
            if (detailObj.getInt("status") == 1) {
                JSONObject dataObj = detailObj.getJSONObject("data");

                // The "id" value must be a decimal integer string for Integer.valueOf to accept
                // it.
                collection = new Collection(dataObj.optString("subjectname"), Integer.valueOf(dataObj.optString("id")), "Preshool", dataObj.optString("image"));

                // The collect icon is set from the stored state so that it matches the database on
                // every load.
                isCollected = DbUtils.selectCollect(PreEduDetailActivity.this, collection);
                if (isCollected) {
                    collectButton.setBackground(getResources().getDrawable(R.mipmap.ic_levelfragment_collect_nor));
                } else {
                    collectButton.setBackground(getResources().getDrawable(R.mipmap.ic_levelfragment_nocollect_nor));
                }

                coverImage.setImageURI(Uri.parse(dataObj.getString("image")));

                titleText.setText(dataObj.getString("subjectname"));
                introText.setText(dataObj.getString("introduction"));
                JSONArray lessonArray = dataObj.getJSONArray("lessons");
                for (int i = 0; i < lessonArray.length(); i++) {
                    PreEduLessonBean lesson = new PreEduLessonBean();
                    JSONObject lessonObj = lessonArray.getJSONObject(i);

                    lesson.id = lessonObj.getString("lessonid");
                    lesson.sort = lessonObj.getInt("sort");
                    lesson.videourl = lessonObj.getString("videourl");
                    lesson.freetime = lessonObj.getInt("freetimes");
                    lesson.lessonname = lessonObj.getString("chapter_name");
                    lessons.add(lesson);
                }
                // The arrow appears only past six lessons: seven lessons show it, six keep it
                // INVISIBLE, which still reserves its space.
                if (lessons.size() > 6) {
                    arrowImage.setVisibility(View.VISIBLE);
                } else {
                    arrowImage.setVisibility(View.INVISIBLE);
                }
                lessonAdapter.notifyDataSetChanged();

                // paystatus参数   1 去开通 2 去续费
                payStatus = dataObj.getInt("paystatus");
                // Only 1 and 2 change the pay button image; any other value leaves the layout's
                // default image.
                switch (payStatus) {
                    case 1:  //1 去开通
                        payButton.setBackground(getResources().getDrawable(R.mipmap.ic_details_unopened_memberbtn_nor));
                        break;
                    case 2: //2 去续费
                        payButton.setBackground(getResources().getDrawable(R.mipmap.ic_details_remewbtn_nor));
                        break;
                }
                Log.d("mark", "paystatus:" + payStatus);

                // -1 is the only value treated as free; 1, 2 and any other value clear isFree.
                if (payStatus == -1) {
                    isFree = true;
                } else {
                    isFree = false;
                }

                // optJSONArray returns null when the key is missing or is not an array, and
                // payInfo then stays null.
                JSONArray payArray = dataObj.optJSONArray("payinfo");
                payInfo = payArray == null ? null : payArray.toString();

                //相关推荐
                JSONArray relatedArray = dataObj.getJSONArray("relaton");
                for (int i = 0; i < relatedArray.length(); i++) {
                    PosterBean relatedPoster = new PosterBean();
                    JSONObject relatedObj = relatedArray.getJSONObject(i);

                    relatedPoster.id = relatedObj.getString("id");
                    relatedPoster.type = 3;
                    relatedPoster.title = relatedObj.getString("subjectname");
                    relatedPoster.imageUrl = relatedObj.getString("image");
                    relatedPosters.add(relatedPoster);
                }
                relatedAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Log.d("mark", "幼教详情页数据解析失败");
            e.printStackTrace();
        }
        // This runs after the try block even when parsing failed. With more than one lesson, the
        // tab gets the checked background and a new click listener.
        if (lessons.size() > 1) {
            lessonTab.setBackground(getResources().getDrawable(R.mipmap.ic_class_level_check_nor));
            lessonTab.setOnClickListener(new PreEduDetailFocusListener(this));
        }
    }

    /**
     * 点击开通会员按钮
     */
    public void startPay() {
        // When either value is empty, nothing happens and no message is shown.
        if (!TextUtils.isEmpty(payInfo) && !TextUtils.isEmpty(subjectId)) {
            Intent intent = new Intent(this, PayListActivity.class);
            intent.putExtra("payInfo", payInfo);
            intent.putExtra("userId", MyApplication.getCurrentUser().getUserId());
            intent.putExtra("id", subjectId);
            intent.putExtra("product_type", "Preshool");
            // PAY_REQUEST_CODE lets onActivityResult recognise this screen's result.
            startActivityForResult(intent, PAY_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data for the pay request is used; "isNeedPay" defaults to
        // true when the extra is absent, and the button is reset to the open-membership image.
        if (data != null && requestCode == PAY_REQUEST_CODE && resultCode == RESULT_OK) {
            isFree = data.getBooleanExtra("isNeedPay", true);
            payStatus = 1;
            payButton.setBackground(getResources().getDrawable(R.mipmap.ic_details_unopened_memberbtn_nor));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_edu_detail);
        // Injection must come before any use of the @ViewInject fields or the @Event handlers.
        x.view().inject(PreEduDetailActivity.this);
        BackgroundUtil.setPreEduBackground(PreEduDetailActivity.this);

        // An empty user id triggers user registration before the detail request is sent.
        if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
            MyApplication.getInstance().registerUser();
        }

        // These two views are looked up by hand rather than injected.
        payButton = (ImageButton) findViewById(R.id.iv_prepla_payvipbtn);
        lessonTab = (TextView) findViewById(R.id.tv_prepla_lesson);
        lessonTab.setOnClickListener(tabClickListener);
        // A transparent loading indicator covers the screen before the request is sent.
        showTransparentLoading(PreEduDetailActivity.this);

        setupGrids();
        try {
            // Only building the request JSON can throw here; that case is reported as a network
            // failure.
            requestDetail();
        } catch (JSONException e) {
            Toast.makeText(PreEduDetailActivity.this, "数据请求失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(logTag, "onDestroy: ");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
