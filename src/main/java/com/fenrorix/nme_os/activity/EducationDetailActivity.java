/*
 * Shows one education subject: onCreate registers a user when the current id is empty, builds the
 * chapter and related grids, then posts a subjectinfo request whose callback object is handed this
 * activity. parseDetail turns the response into the text fields, the chapters list with their
 * lessons, the related posterList, the collection record and the payment state, notifying the
 * adapters after each list is rebuilt. The buy button goes through needPay and payStatus to
 * gotoPay, which opens PayListActivity for a result, and onActivityResult records a successful
 * payment. The collect button toggles a database record through DbUtils, guided by the collected
 * flag.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.bean.EduChapterBean;
import com.fenrorix.nme_os.bean.EduLessonBean;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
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

public class EducationDetailActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult in gotoPay and matched again in
     * onActivityResult.
     */
    private static int REQUEST_PAY = 11;

    /**
     * JSON text of the payinfo array from the last parsed detail, handed to PayListActivity.
     */
    String payInfo;

    @ViewInject(R.id.logo)
    ImageView logoView;
    ChapterAdapter chapterAdapter;

    @ViewInject(R.id.chapter_grid)
    private HorizontalGridView chapterGrid;
    RelatedAdapter relatedAdapter;
    @ViewInject(R.id.related_grid)
    HorizontalGridView relatedGrid;

    @ViewInject(R.id.cover_image)
    private SimpleDraweeView coverImage;

    @ViewInject(R.id.top_bar_title)
    private TextView titleView;

    @ViewInject(R.id.speaker)
    private TextView speakerView;

    @ViewInject(R.id.identity_name)
    private TextView identityView;

    @ViewInject(R.id.use_throng)
    private TextView userCountView;


    @ViewInject(R.id.od_desc)
    private TextView priceView;

    @ViewInject(R.id.times)
    private TextView timesView;

    @ViewInject(R.id.play_nums)
    private TextView playCountView;
    @ViewInject(R.id.chapter_lay)
    private LinearLayout chapterPanel;

    @ViewInject(R.id.chaptergrid_open)
    ImageView expandArrow;

    ListView lessonList;


    @ViewInject(R.id.collect_btn)
    private ImageButton collectButton;
    /**
     * Built by parseDetail from the subject name, numeric id, the module label and the image; null
     * until a response with status 1 arrives, which makes collecting show the failure toast and
     * addHistory do nothing.
     */
    private Collection collection;
    public ImageButton payButton;

    /**
     * True until parseDetail reads the pay status; only paystatus -1 keeps it true, and
     * onActivityResult sets it from the payment result.
     */
    boolean needPay = true;
    List<EduLessonBean> lessons;
    List<EduChapterBean> chapters = new ArrayList<>();

    List<PosterBean> posterList = new ArrayList<>();
    Context context = this;

    private String subjectId;

    int pageNum = 1;


    /**
     * Server pay status: 1 and 2 choose the pause and continue button images and -1 means payment
     * is needed; optInt yields 0 when the key is missing.
     */
    private int payStatus=0;
    /**
     * Tracks whether the current collection is stored, so each collect click knows whether to
     * delete or insert.
     */
    private boolean collected=false;


    @Event(value = {R.id.buy_btn,R.id.collect_btn,R.id.chapter_btn}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.chapter_btn:
                chapterGrid.requestFocus();
                break;
            case R.id.buy_btn:
                // A user with an empty id only gets the login toast and no payment screen opens.
                if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
                    Toast.makeText(this, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();

                } else {
                    if (needPay) {
                        gotoPay();

                    } else {
                        // A status of 1 or 2 does nothing here; any other status, such as 0 from a
                        // missing paystatus, shows the network error toast.
                        if(payStatus==2||payStatus==1){

                        }else {
                            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
                break;
            case R.id.collect_btn:

                // The icon and flag change only when the DbUtils call reports success, so a failed
                // delete or insert leaves both as they were.
                if (collected) {

                    if (collection != null && DbUtils.deleteCollection(this, collection)) {
                        collectButton.setBackground(this.getResources().getDrawable(R.drawable.collect_star));
                        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        collected = false;
                    }
                } else {
                    if (collection != null) {
                        if (DbUtils.collect(this, collection)) {
                            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collectButton.setBackground(this.getResources().getDrawable(R.drawable.collect_star_full));
                            collected = true;
                        }
                    } else {
                        Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
                        collected = false;
                    }
                }
                break;
        }
    }


    @Event(value = {R.id.chapter_btn, R.id.related_btn}, type = View.OnFocusChangeListener.class)
    private void onFocus(View v, boolean hasFocus) {
        // Focusing a tab button shows its panel and hides the other; losing focus changes nothing,
        // so the last focused tab stays visible.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.chapter_btn:

                    chapterPanel.setVisibility(View.VISIBLE);

                    relatedGrid.setVisibility(View.GONE);


                    break;

                case R.id.related_btn:

                    chapterPanel.setVisibility(View.GONE);

                    relatedGrid.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * lesson is an index into chapters, so it must lie within the list built by parseDetail; each
     * call sets a fresh LessonAdapter over that chapter's lessons.
     */
    public void setLesson(int lesson) {
        lessons = chapters.get(lesson).lessons;
        lessonList.setAdapter(new LessonAdapter(this, lessons));
        lessonList.setOnItemClickListener(new LessonClickListener(this));
        lessonList.setOnItemSelectedListener(new LessonSelectListener(this));

    }


    private void setupGrids() {
        // Chapters fill three rows and grow sideways; parseDetail shows the expand arrow once
        // there are more than six.
        chapterGrid.setNumRows(3);
        chapterGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.chapter_grid_margin));
        chapterGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.chapter_cell_margin));
        chapterAdapter = new ChapterAdapter(this);
        chapterGrid.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new ChapterClickListener(this));
        chapterAdapter.setOnItemFocusListener(new ChapterFocusListener(this));

        relatedGrid.setNumRows(1);
        relatedGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.related_cell_margin));
        relatedAdapter = new RelatedAdapter(this);
        relatedGrid.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemFocusListener(new RelatedFocusListener(this));
        relatedAdapter.setOnItemClickListener(new RelatedClickListener(this));
    }


    final void addHistory() {
        if (collection != null) {
            DbUtils.addHistory(this, collection);
        }
    }

    /**
     * The subject id comes from the intent's id extra; with a current user its user id is sent,
     * otherwise the device's Ethernet MAC address is sent instead.
     */
    private void requestDetail() throws JSONException {
        String id = getIntent().getStringExtra("id");
        JSONObject postData = new JSONObject();
        postData.put("channelid", "dangbei");
        postData.put("subjectid", id);


        if(MyApplication.getCurrentUser()!=null){
            postData.put("userid", MyApplication.getCurrentUser().getUserId());
        }else {
            postData.put("mac_addr", NetUtils.getLocalEthernetMacAddress());
        }

        NetUtils.postRequest("Edu", "subjectinfo", postData, new DetailRequestCallback(this));
    }

    boolean restoreOnFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_edu_detail);
        x.view().inject(this);
        payButton=(ImageButton)findViewById(R.id.buy_btn);
        BackgroundUtil.setEduBackground(this);
        // A user with an empty id triggers registerUser before anything is requested.
        if(TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())){
            MyApplication.getInstance().registerUser();
        }

        // Loading is shown and both grids get their adapters before the request is posted, so
        // parseDetail can notify them whenever the response arrives.
        showLoading(this);

        setupGrids();
        try {
            requestDetail();
        } catch (JSONException e) {
            Toast.makeText(this, "数据请求失败，请检查网络", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Turns seconds into minute and second text: 45 gives 45秒, 120 gives 2分钟, and 125 gives 2分钟5秒
     * because 125 / 60 = 2 and 125 % 60 = 5.
     */
    final String formatDuration(int time) {
        String result = null;
        if (time < 60) {
            result = time + "秒";
        } else {
            int seconds = time % 60;
            if (seconds == 0) {
                result = time / 60 + "分钟";
            } else {
                result = time / 60 + "分钟" + seconds + "秒";
            }
        }
        return result;
    }


    protected void parseDetail(String data) {
        try {

            // Clearing first keeps a repeated parse from appending onto the previous chapters and
            // related items.
            if (chapters.size() > 0) {
                chapters.clear();
            }

            if (posterList.size() > 0) {
                posterList.clear();
            }

            JSONObject dataJson = new JSONObject(data);
            Log.d("mark", "decodeData: " + dataJson.toString());
            int code = dataJson.optInt("status");

            // Any other status leaves every view untouched; only the two lists above have been
            // emptied.
            if (code == 1) {
                JSONObject jsonObject = dataJson.getJSONObject("data");
                collection =
                        new Collection(jsonObject.optString("subjectname"), Integer.valueOf(jsonObject.optString("id")), "Edu", jsonObject.optString("image"));
                // The star icon follows whether DbUtils already has this subject stored.
                collected = DbUtils.selectCollect(this, collection);
                if (collected) {
                    collectButton.setBackground(this.getResources().getDrawable(R.drawable.collect_star_full));
                } else {
                    collectButton.setBackground(this.getResources().getDrawable(R.drawable.collect_star));
                }

                String imageUrl;
                String subjectName;

                subjectId = jsonObject.getString("id");

                subjectName = jsonObject.getString("subjectname");

                titleView.setText(subjectName);

                imageUrl = jsonObject.getString("image");
                coverImage.setImageURI(Uri.parse(imageUrl));

                String speaker = jsonObject.getString("speaker");

                speakerView.setText(getResources().getString(R.string.fmt_edu_speaker) + speaker);

                String identity = jsonObject.getString("identity");

                identityView.setText(getResources().getString(R.string.fmt_vip_practical) + identity);

                String usethrong = jsonObject.getString("usethrong");

                userCountView.setText(getResources().getString(R.string.fmt_app_installs) + usethrong);

                // getString makes price a required key even though the price view gets empty text;
                // a missing key jumps to the catch block and skips everything below.
                String price = jsonObject.getString("price");

                priceView.setText("");

                String times = jsonObject.getString("subjecttimes");

                timesView.setText("共" + times + "课时 / ");

                String playnums = jsonObject.getString("playnums");

                playCountView.setText(getResources().getString(R.string.fmt_play_nums) + playnums);

                String description = jsonObject.getString("introduction");


                // Chapters and their lessons keep server order; a lesson whose freetimes is not an
                // integer stops the whole parse at the catch block.
                JSONArray chaptersArr = jsonObject.getJSONArray("chapters");

                for (int i = 0; i < chaptersArr.length(); i++) {
                    JSONObject chapterObj = chaptersArr.getJSONObject(i);
                    EduChapterBean chapter = new EduChapterBean();
                    chapter.id = chapterObj.getString("chapterid");
                    chapter.chaptername = chapterObj.getString("chaptername");

                    JSONArray lessonsArr = chapterObj.getJSONArray("lessons");
                    for (int j = 0; j < lessonsArr.length(); j++) {
                        JSONObject lessonObj = lessonsArr.getJSONObject(j);
                        EduLessonBean lesson = new EduLessonBean();
                        lesson.id = lessonObj.getString("lessonid");
                        lesson.lessonname = lessonObj.getString("lessonname");
                        lesson.videourl = lessonObj.getString("videourl");
                        lesson.freeTime = lessonObj.getInt("freetimes");

                        chapter.lessons.add(lesson);

                    }

                    chapters.add(chapter);
                }
                chapterAdapter.notifyDataSetChanged();


                // With three rows a seventh chapter starts a third column, so the arrow appears;
                // nothing here hides it again.
                if (chapters.size() > 6) {
                    expandArrow.setVisibility(View.VISIBLE);
                }

                payStatus=jsonObject.optInt("paystatus");

                if(payStatus==1 ){
                    payButton.setBackground(this.getResources().getDrawable(R.drawable.pay_btn_pause));

                }else if(payStatus==2){
                    payButton.setBackground(this.getResources().getDrawable(R.drawable.pay_btn_continue));
                }

                // Only -1 means payment is required; 0, 1, 2 or any other value clears needPay.
                if (payStatus == -1) {
                    needPay = true;
                } else {

                    needPay = false;
                }

                // A missing payinfo array leaves payInfo null.
                // gotoPay forwards the string unchanged.
                JSONArray payInfoArr = jsonObject.optJSONArray("payinfo");
                payInfo = payInfoArr == null ? null : payInfoArr.toString();


                // Related subjects become posters of type 1 for the related grid; getJSONArray
                // throws if relaton is missing, so that key is required.
                JSONArray relatedArr = jsonObject.getJSONArray("relaton");
                for (int i = 0; i < relatedArr.length(); i++) {


                    PosterBean poster = new PosterBean();
                    JSONObject relatedObj = relatedArr.getJSONObject(i);
                    poster.id = relatedObj.getString("id");
                    poster.type = 1;

                    poster.title = relatedObj.getString("subjectname");

                    poster.imageUrl = relatedObj.getString("image");

                    posterList.add(poster);
                }

                relatedAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            // A parse failure is only logged; fields set before the failing key keep their new
            // values.
            Log.d("mark", "JSON数据解析异常9o9o9o");
            e.printStackTrace();
        }
    }


    /**
     * Registers a user when the id is empty and reads the id again afterwards, so the payment
     * screen opens only if an id is present at that point; it also needs payInfo and subjectId
     * from a parse with status 1, otherwise the unknown error toast appears.
     */
    public void gotoPay() {
        if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
            MyApplication.getInstance().registerUser();
        }
        String userid = MyApplication.getCurrentUser().getUserId();
        Log.d(logTag, "gotoPay: "+userid);
        if (!TextUtils.isEmpty(userid)) {
            if (payInfo != null && subjectId != null) {
                Intent intent = new Intent(this, PayListActivity.class);

                intent.putExtra("payInfo", payInfo);
                intent.putExtra("userId", MyApplication.getCurrentUser().getUserId());
                intent.putExtra("id", subjectId);
                intent.putExtra("product_type", "edu");
                startActivityForResult(intent, REQUEST_PAY);
            } else {
                if (TextUtils.isEmpty(userid)) {
                    Toast.makeText(this, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "未知错误，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (restoreOnFinish) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data==null){return;};
        // Only a successful return from the payment screen counts; isNeedPay defaults to true when
        // absent, and payStatus becomes 1 so the buy button shows the pause image.
        if(!(requestCode==REQUEST_PAY&&resultCode==RESULT_OK)){return;};
            boolean needp = data.getBooleanExtra("isNeedPay", true);
            needPay = needp;
            payStatus=1;
            payButton.setBackground(this.getResources().getDrawable(R.drawable.pay_btn_pause));



    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
