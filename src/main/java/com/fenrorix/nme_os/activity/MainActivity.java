/*
 * Runs a D-pad driven home screen. On creation it injects views with xUtils, registers a
 * connectivity receiver and a download-progress receiver, and sends two requests: one for the home
 * content and one for an update check. The home response fills a paged banner and its indicator
 * points, then five fixed poster tiles, and schedules the auto-scroll task on the shared handler.
 * An update response with status 1 builds a download dialog whose progress bar, percentage text
 * and button are kept in fields, so MyReceiver can refresh them as progress broadcasts arrive. Key
 * and focus handlers steer focus between the banner, the posters and the buttons, and slide one
 * focus indicator over the focused view.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.de.aligame.api.GalriTix;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PosterClickListener;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.dialog.BackExitDialog;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.utils.ViewUtil;
import com.fenrorix.nme_os.view.PointView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainActivity extends BaseActivity {

    @ViewInject(R.id.layout_poster_1)
    private RelativeLayout poster1Layout;
    @ViewInject(R.id.layout_poster_2)
    private RelativeLayout poster2Layout;
    @ViewInject(R.id.layout_poster_3)
    private RelativeLayout poster3Layout;
    @ViewInject(R.id.layout_poster_4)
    private RelativeLayout poster4Layout;
    @ViewInject(R.id.layout_poster_5)
    private RelativeLayout poster5Layout;

    @ViewInject(R.id.image_poster_1)
    private SimpleDraweeView poster1Image;
    @ViewInject(R.id.image_poster_2)
    private SimpleDraweeView poster2Image;
    @ViewInject(R.id.image_poster_3)
    private SimpleDraweeView poster3Image;
    @ViewInject(R.id.image_poster_4)
    private SimpleDraweeView poster4Image;
    @ViewInject(R.id.image_poster_5)
    private SimpleDraweeView poster5Image;

    @ViewInject(R.id.text_title_poster_1)
    private TextView posterTitle1;
    @ViewInject(R.id.text_title_poster_2)
    private TextView posterTitle2;
    @ViewInject(R.id.text_title_poster_3)
    private TextView posterTitle3;
    @ViewInject(R.id.text_title_poster_4)
    private TextView posterTitle4;
    @ViewInject(R.id.text_title_poster_5)
    private TextView posterTitle5;

    @ViewInject(R.id.button_search)
    ImageButton searchButton;
    @ViewInject(R.id.button_act)
    ImageButton actButton;
    @ViewInject(R.id.button_pre_education)
    private ImageButton preEduButton;
    @ViewInject(R.id.button_me)
    private ImageButton meButton;

    @ViewInject(R.id.pager_banner)
    ViewPager bannerPager;
    @ViewInject(R.id.layout_banner_point)
    LinearLayout indicatorLayout;//首页顶部滚动图的指示器

    @ViewInject(R.id.image_focus_indicator)
    private ImageView focusIndicator;

    /**
     * One banner page view per banner entry, added in the same loop step as that entry's
     * PosterBean in posters, so the same index refers to the same entry in both lists.
     */
    List<View> bannerViews = new ArrayList<>();
    List<PosterBean> posters = new ArrayList<>();
    /**
     * Built in the constructor. It receives the empty message from the error path of loadIndexData
     * and runs the delayed AutoScrollTask.
     */
    Handler handler;

    /**
     * True between onResume and onStop.
     */
    boolean resumed;
    Activity activity = this;

    /**
     * Index of the indicator point currently drawn as checked; handleIndexData sets it to 0 when
     * it builds the first point.
     */
    int currentPoint;

    /**
     * The oav value from the last update response; 1 hides the dialog's cancel button.
     */
    private int updateMode;

    /**
     * Passed to ViewUtil.moveFocus. It starts at 1, becomes 3 once any tracked view other than
     * search or act gains focus, and goes back to 1 when search or act gains focus.
     */
    private int focusDirection = 1;

    /**
     * Starting at 0 means the first back press always falls outside the exit window and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;

    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * These dialog views stay null until showUpdateDialog runs, which is why MyReceiver checks
     * them before use.
     */
    BackExitDialog updateDialog;
    ProgressBar downloadProgressBar;
    TextView progressText;
    TextView downloadButton;
    private MyReceiver progressReceiver;
    Intent pendingIntent;

    public MainActivity() {
        // Field initializers run before this body, so the handler exists before onCreate or any
        // callback can use it.
        handler = new MainHandler(this);
    }

    /**
     * Listens for the "updateProgress" broadcast registered in onCreate and reflects its
     * "progress" extra in the download dialog; a missing extra is read as 0.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateProgress")) {
                int progress = intent.getIntExtra("progress", 0);
                if (downloadProgressBar != null) {
                    downloadProgressBar.setProgress(progress);
                }
                if (progressText != null) {
                    progressText.setText(progress + "%");
                }
                if (downloadButton != null) {
                    // Clearing the click listener on every progress broadcast stops a second press
                    // from starting another download while one is running.
                    downloadButton.setOnClickListener(null);
                    if (progress == 100) {
                        // showUpdateDialog assigns updateDialog before downloadButton, so a
                        // non-null button means there is a dialog to dismiss.
                        updateDialog.dismiss();
                    } else {
                        downloadButton.setText("\u6b63\u5728\u4e0b\u8f7d");
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection has to happen before anything below touches an annotated field; it also binds
        // the @Event focus and click methods.
        x.view().inject(this);
        showLoading(this);

        //网络连接状态变化时的广播接收器
        IntentFilter connFilter = new IntentFilter();
        connFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Unregistered in onDestroy together with progressReceiver.
        registerReceiver(connectivityReceiver, connFilter);
        //下载apk时的进度条广播
        IntentFilter progressFilter = new IntentFilter();
        progressFilter.addAction("updateProgress");
        progressReceiver = new MyReceiver();
        registerReceiver(progressReceiver, progressFilter);

        // Both requests go out on every creation; HomeDataCallback handles the home data and
        // SilentDataCallback handles the update check.
        loadIndexData();
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * activity初始化，加载首页要展示的数据
     */
    void loadIndexData() {
        JSONObject bodyData = new JSONObject();
        try {
            bodyData.put("channelid", "dangbei");
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading(MainActivity.this);
            // The error path dismisses the loading view and posts message 0 to the handler with no
            // delay, but the request below is still sent.
            handler.sendEmptyMessageDelayed(0, 0);
        }
        NetUtils.postRequest("Index", "indexData", bodyData, new HomeDataCallback(this));
    }

    /**
     * 向服务器检查是否有新版本
     */
     final void checkUpdate() {
        JSONObject bodyData = new JSONObject();
        try {
            bodyData.put("channelid", "dangbei");
            bodyData.put("packname", getPackageName());
            // The installed version code is sent so the server can decide whether a newer build
            // exists; it falls back to 1 if the package lookup fails.
            bodyData.put("vernumber", getVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.postRequest("Update", "updateApk", bodyData, new SilentDataCallback(this));
    }

    /**
     * 处理检查更新的返回数据，有新版本时显示更新对话框
     */
    void handleUpdateResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when "status" is missing, so only an explicit 1 opens the dialog.
            // Any other status, or unparsable JSON, is ignored without feedback.
            int status = jsonObject.optInt("status");
            if (status != -1 && status == 1) {
                showUpdateDialog(jsonObject.optJSONObject("data"));
            }
        } catch (JSONException e) {}
    }

    /**
     * 检查到有新版本之后，显示一个更新对话框，让用户选择是否更新
     */
    private void showUpdateDialog(JSONObject data) {
        // A new dialog and a new set of field references are created on each call, replacing the
        // ones MyReceiver updated before.
        updateDialog = new BackExitDialog(this, R.style.AppTheme_Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.dialog_download, null);

        downloadProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar_download);
        progressText = (TextView) rootView.findViewById(R.id.progress_number);
        TextView tipsText = (TextView) rootView.findViewById(R.id.tips_about_update);
        tipsText.setText(data.optString("info"));
        downloadButton = (TextView) rootView.findViewById(R.id.text_update);
        String fileSize = data.optString("filesize");
        Log.d(logTag, "showVersionCheckDialog: " + fileSize);
        // The byte count is divided as integers before the float conversion, so the size shows in
        // whole megabytes, truncated. For example, 5500000 / 1024 = 5371, then / 1024 = 5, which
        // is shown as "5.0M". A non-numeric filesize throws NumberFormatException, which the
        // JSONException catch in handleUpdateResponse does not catch.
        float fileSizeMb = Integer.valueOf(fileSize) / 1024 / 1024;
        View cancelButton = rootView.findViewById(R.id.text_exit_update);
        updateMode = data.optInt("oav");
        // With oav equal to 1 no cancel button is offered; the same value is handed to the dialog
        // through setOav.
        if (updateMode == 1) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        updateDialog.setOav(updateMode);

        TextView infoText = (TextView) rootView.findViewById(R.id.text_version_info);

        String text = "\u5f53\u524d\u7248\u672c\uff1a" + getVersionName() + "   \u6700\u65b0\u7248\u672c\uff1a" + data.optString("vername")
                + "   \u5927\u5c0f\uff1a" + fileSizeMb + "M";

        infoText.setText(text);

        String downloadUrl = data.optString("downloadurl");
        String apkName = data.optString("apkname");
        // The raw filesize string, not the megabyte figure, is passed to the listener along with
        // the URL and the apk name.
        downloadButton.setOnClickListener(new DownloadClickListener(this, downloadUrl, apkName, fileSize));
        cancelButton.setOnClickListener(new CancelDownloadListener(this));

        updateDialog.setContentView(rootView);
        updateDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Right is consumed only while the "me" button holds focus; every other key, and right on
        // other views, goes to the default handling.
        if (meButton.isFocused()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;//在“我的”按钮获得焦点时，按下右键不移动焦点
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写这个方法，是为了在电影轮播图获得焦点的时候按下方向键时，返回true
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // No action check is made, so both the down and up events of these keys are consumed while
        // the banner or one of its children has focus. Up is not intercepted.
        if (bannerPager.hasFocus()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                poster1Layout.requestFocus();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                preEduButton.requestFocus();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left is swallowed so focus cannot leave the banner on that side.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 控件获得或失去焦点的时候移动焦点框
     */
    @Event(type = View.OnFocusChangeListener.class, value = {
            R.id.pager_banner,R.id.layout_poster_1,R.id.layout_poster_2,R.id.layout_poster_3,R.id.layout_poster_4,
            R.id.layout_poster_5,R.id.button_me,R.id.button_middle_education,R.id.button_phone_tv,R.id.button_high_education,
            R.id.button_pre_education,R.id.button_search,R.id.button_act})
    private void onFocusEvent(View view, boolean hasFocus) {
        if (hasFocus) {
            // Search and act never show the focus indicator; gaining focus on them only resets the
            // direction that the next indicator move uses.
            if (view.getId() == R.id.button_search || view.getId() == R.id.button_act) {
                focusDirection = 1;
            } else {
                focusIndicator.setVisibility(View.VISIBLE);
                // The indicator is moved onto the new view before focusDirection changes, so this
                // move uses the value left by the previous focus change.
                ViewUtil.moveFocus(focusIndicator, view, focusDirection, 250, getFocusWidth());
                focusDirection = 3;
                selectItem(view);
            }
        } else {
            focusIndicator.setVisibility(View.INVISIBLE);
            // Losing focus hides the indicator even when the search or act button is the one
            // losing it.
            unselectItem(view);
        }
    }

    /**
     * 点击相应控件的事件
     * @param view 被点击的控件
     */
    @Event(type = View.OnClickListener.class, value = {
            R.id.button_me, R.id.button_pre_education, R.id.button_middle_education, R.id.button_high_education,
            R.id.button_search, R.id.button_act, R.id.button_phone_tv
            })
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.button_me:
                startActivity(new Intent(this, MeActivity.class));
                break;
            case R.id.button_pre_education:
                startActivity(new Intent(this, PreEduActivity.class));
                break;
            case R.id.button_middle_education:
                // The three education buttons open the same EducationActivity and differ only in
                // the moduleid extra they pass.
                Intent intent = new Intent(this, EducationActivity.class);
                intent.putExtra("moduleid", "22");
                startActivity(intent);
                break;
            case R.id.button_high_education:
                intent = new Intent(this, EducationActivity.class);
                intent.putExtra("moduleid", "23");
                startActivity(intent);
                break;
            case R.id.button_phone_tv:
                intent = new Intent(this, EducationActivity.class);
                intent.putExtra("moduleid", "24");
                startActivity(intent);
                break;
            case R.id.button_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.button_act:
                startActivity(new Intent(this, ActActivity.class));
                break;
            default:break;
        }
    }

    /**
     * 解析首页的json数据并刷新UI
     */
    protected void handleIndexData(String jsonData) {
        try {
            JSONObject indexJson = new JSONObject(jsonData);
            // getInt throws when "status" is missing or not a number; the catch below then skips
            // all UI filling, but the auto-scroll task is still scheduled.
            int status = indexJson.getInt("status");
            if (status == 1) {
                // Expected layout: entry 0 is the array of banner posters, and entries 1 to 5 are
                // single poster objects for the five fixed tiles. Fewer than six entries throws
                // partway through, leaving the banner built but some tiles empty.
                JSONArray indexData = indexJson.getJSONArray("data");
                JSONArray bannerData = indexData.getJSONArray(0);

                for (int i = 0; i < bannerData.length(); i ++) {
                    JSONObject bannerPoster = bannerData.getJSONObject(i);
                    // posters and bannerViews are appended to, not cleared, so calling this again
                    // adds a second set of entries after the first.
                    posters.add(NetUtils.posterJsonToBean(bannerPoster));
                    View view = View.inflate(activity, R.layout.item_banner, null);
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.image_mid_img);
                    simpleDraweeView.setImageURI(Uri.parse(bannerPoster.optString("image")));
                    bannerViews.add(view);

                    PointView pointImage = new PointView(activity);
                    // Point width comes from size_indicator_default and height from
                    // size_indicator_checked. The 10 px right margin spaces the points in the
                    // indicator row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.size_indicator_default),
                            getResources().getDimensionPixelSize(R.dimen.size_indicator_checked));
                    params.rightMargin = 10;
                    pointImage.setLayoutParams(params);
                    // Only the first point starts checked, matching the pager's initial page and
                    // the currentPoint value of 0.
                    if (i != 0) {
                        pointImage.setDisChecked();
                    } else {
                        pointImage.setChecked();
                        currentPoint = 0;
                    }
                    indicatorLayout.addView(pointImage);
                }
                // The page-change listener and the adapter are attached only after both lists are
                // complete, so the adapter never sees a partial list.
                HomePageChangeListener pageChangeListener = new HomePageChangeListener(this);
                bannerPager.addOnPageChangeListener(pageChangeListener);
                InfiniteBannerAdapter pagerAdapter = new InfiniteBannerAdapter(this);
                bannerPager.setAdapter(pagerAdapter);

                JSONObject poster1 = indexData.getJSONObject(1);
                poster1Image.setImageURI(Uri.parse(poster1.optString("image")));
                posterTitle1.setText(poster1.optString("contentname"));
                // Each tile gets its own PosterClickListener built from that tile's JSON,
                // independent of the banner's posters list.
                poster1Layout.setOnClickListener(new PosterClickListener(NetUtils.posterJsonToBean(poster1), activity));

                JSONObject poster2 = indexData.getJSONObject(2);
                poster2Image.setImageURI(Uri.parse(poster2.optString("image")));
                posterTitle2.setText(poster2.optString("contentname"));
                poster2Layout.setOnClickListener(new PosterClickListener(NetUtils.posterJsonToBean(poster2), activity));

                JSONObject poster3 = indexData.getJSONObject(3);
                poster3Image.setImageURI(Uri.parse(poster3.optString("image")));
                posterTitle3.setText(poster3.optString("contentname"));
                poster3Layout.setOnClickListener(new PosterClickListener(NetUtils.posterJsonToBean(poster3), activity));

                JSONObject poster4 = indexData.getJSONObject(4);
                poster4Image.setImageURI(Uri.parse(poster4.optString("image")));
                posterTitle4.setText(poster4.optString("contentname"));
                poster4Layout.setOnClickListener(new PosterClickListener(NetUtils.posterJsonToBean(poster4), activity));

                JSONObject poster5 = indexData.getJSONObject(5);
                poster5Image.setImageURI(Uri.parse(poster5.optString("image")));
                posterTitle5.setText(poster5.optString("contentname"));
                poster5Layout.setOnClickListener(new PosterClickListener(NetUtils.posterJsonToBean(poster5), activity));
            }
        } catch (JSONException e) {
            Log.d("mark", "\u9996\u9875json\u6570\u636e\u89e3\u6790\u5931\u8d25");
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded, so AutoScrollTask first runs 5 seconds after any
        // response.
        handler.postDelayed(new AutoScrollTask(this), 5000);
    }

    /**
     * Poster layouts are expected to hold the element to highlight at child index 1. Views with
     * fewer than two children are left untouched, which also covers a null view.
     */
    private void clearItemSelected(View view) {
        ViewGroup viewGroup = (ViewGroup) view;
        if (viewGroup != null && viewGroup.getChildCount() > 1) {
            viewGroup.getChildAt(1).setSelected(false);
        }
    }

    private void setItemSelected(View view) {
        ViewGroup viewGroup = (ViewGroup) view;
        if (viewGroup != null && viewGroup.getChildCount() > 1) {
            viewGroup.getChildAt(1).setSelected(true);
        }
    }

    /**
     * Only the five poster layouts get the selected state. The banner and the buttons that also
     * route here through onFocusEvent fall to the default case.
     */
    private void selectItem(View view) {
        switch (view.getId()) {
            case R.id.layout_poster_1:
                setItemSelected(view);
                break;
            case R.id.layout_poster_2:
                setItemSelected(view);
                break;
            case R.id.layout_poster_3:
                setItemSelected(view);
                break;
            case R.id.layout_poster_4:
                setItemSelected(view);
                break;
            case R.id.layout_poster_5:
                setItemSelected(view);
                break;
            default:
                break;
        }
    }

    private void unselectItem(View view) {
        switch (view.getId()) {
            case R.id.layout_poster_1:
                clearItemSelected(view);
                break;
            case R.id.layout_poster_2:
                clearItemSelected(view);
                break;
            case R.id.layout_poster_3:
                clearItemSelected(view);
                break;
            case R.id.layout_poster_4:
                clearItemSelected(view);
                break;
            case R.id.layout_poster_5:
                clearItemSelected(view);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前安装的apk的版本号
     * @return 版本号
     */
    public int getVersionCode() {
        // Returns 1 if the package lookup throws; checkUpdate sends this value as vernumber.
        int versionCode = 1;
        PackageManager pm = getPackageManager();
        try {
            // Any exception is swallowed, leaving the default value in place.
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {}
        return versionCode;
    }

    public String getVersionName() {
        // Returns "1.0" if the lookup fails; used only for the current-version label in the update
        // dialog.
        String versionName = "1.0";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (Exception e) {}
        return versionName;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the activities opened here, so the
        // background is reapplied each time the screen becomes visible.
        BackgroundUtil.changeBackground(this);
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so the flag is already false while the stop sequence runs.
        resumed = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered unconditionally in onCreate. The null checks only guard
        // against onCreate failing before registration.
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        GalriTix.destroy();
    }

    /**
     * 当按两次返回键的间隔小于2.5秒的时候退出程序
     */
    @Override
    public void onBackPressed() {
        // Exits only when two presses fall within 2500 ms. For example, a press at 10000 ms shows
        // the toast and stores 10000; a press at 11500 ms gives 1500 < 2500 and finishes; a press
        // at 13000 ms instead gives 3000, shows the toast again and stores 13000.
        if (System.currentTimeMillis() - lastBackPressTime < 2500) {
            finish();
        } else {
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

}
